/*
 * Drives the fiscal-coupon register screens end to end through the main window. Each test opens a
 * screen and enters insert mode with the toolbar's Novo. It fills fields on the event thread,
 * checks the message a save is refused with, then saves, finds the record again on the screen and
 * reads it back from the database. The helpers share the MainFrame that entrar sets before each
 * test, so novo must follow abrir, and buscar needs the id that salva returned. Records a screen
 * depends on (people, products, accounts, printers) are saved directly through TelaCadastro, and
 * names carry marca so records from earlier runs are told apart.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BloqueioCupomFiscal;
import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.ECFAutorizado;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoTributacaoItemCPFiscal;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.autorizacaoecf.AutorizacaoECFFrame;
import mentor.gui.frame.cupomfiscal.bloqueiocupomfiscal.BloqueioCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.caixafiscal.CaixaFiscalFrame;
import mentor.gui.frame.cupomfiscal.convenio.ConvenioCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.tributacaoitemcupom.TributacaoItemCupomFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The fiscal coupon registers, each from its menu node: authorised printers, blocked periods,
 * agreements and the taxation of coupon items with their products.
 */
@Order(30)
class CupomFiscalCadastrosProcessTest {

    /**
     * Replaced by entrar before every test; the toolbar, state and dialog helpers all read the
     * window through it.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup so the entity is read from the database rather than
     * handed back from objects the screen already loaded; the result is cast unchecked to the
     * class asked for.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * A run-specific suffix of at most nine digits, e.g. a nanoTime of 123456789012345 gives
     * "789012345".
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Clicks the toolbar button whose text matches, looked up in the body panel's toolbars.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen by its class name; every screen opened here must be a BasePanel or the cast
     * fails.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * Waits for state 2, the insert mode, so no field is filled before the screen has created its
     * new object.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Lets the fill lambdas call field(...), which throws ReflectiveOperationException, without
     * catching it themselves.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Runs the fill on the event thread and rethrows any checked exception wrapped in
     * IllegalStateException with its cause kept, so a missing field fails the test instead of
     * being lost.
     */
    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Expects a refused save: the dialog with the given message is answered with OK, and the body
     * panel's state must be the same afterwards, meaning the record stayed unsaved in its editing
     * mode.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // The count of side messages before saving, so a message raised by this save can be told
        // from older ones.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Stops at the first of three outcomes: back in state 0, a message dialog, or a new side
        // message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog here means the save was refused; the value answer returns becomes the failure
        // message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A side message alone does not end the save, so this waits until the state is 0 and no
        // save is still running, and puts the side messages in the timeout text.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // Reads identificador by reflection so the same helper serves every entity type; a null id
        // means nothing was stored.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        // clearScreen runs first so that a non-null current object can only be the one
        // findFromPrimaryKey loaded; the AtomicReference carries it from the event thread to the
        // test thread.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // Waits for either the object or an error dialog; the dialog path fails with the text
        // answer returns.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Only narrows the field to ContatoTextField so the callers can call setText and getText.
     */
    private static ContatoTextField texto(Object tela, String nome) throws ReflectiveOperationException {
        return field(tela, nome);
    }

    /**
     * Authorised printer and blocked period: a period without its last day is refused ("Informe a
     * Data Final."); each saves through its screen and is found again with what was typed.
     */
    @Test
    void autorizacaoEcfEBloqueioDePeriodo() throws Exception {
        String m = marca();
        BasePanel ecf = abrir(AutorizacaoECFFrame.class);
        novo();
        // Only the fabrication code is filled, so the screen saves with it alone.
        preencher(() -> texto(ecf, "txtCodigoFabricacao").setText("FAB" + m));
        Long id = salva(ecf);
        buscar(ecf, id);
        // The screen after the find and the database row must both hold the typed code.
        assertEquals("FAB" + m, texto(ecf, "txtCodigoFabricacao").getText());
        assertEquals("FAB" + m, buscarNoBanco(ECFAutorizado.class, id).getCodigoFabricacao());
        // Closed before the next screen is opened in the same test.
        onEdt(main::closeScreen);

        // A fixed January 2024 period; parsing with this pattern yields midnight dates, so
        // equality with the screen's dates is exact.
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = data.parse("01/01/2024");
        Date fim = data.parse("31/01/2024");
        BasePanel bloqueio = abrir(BloqueioCupomFiscalFrame.class);
        novo();
        preencher(() -> ((ContatoDateTextField) field(bloqueio, "txtDataInicial")).setCurrentDate(inicio));
        // With only the initial date set, the save is refused and the screen stays in insert mode.
        recusa("Informe a Data Final.");
        preencher(() -> ((ContatoDateTextField) field(bloqueio, "txtDataFinal")).setCurrentDate(fim));
        id = salva(bloqueio);
        BloqueioCupomFiscal achado = (BloqueioCupomFiscal) buscar(bloqueio, id);
        // The final date comes from the screen after the find, and the initial date from the
        // database row.
        assertEquals(fim, ((ContatoDateTextField) field(bloqueio, "txtDataFinal")).getCurrentDate());
        assertEquals(inicio, buscarNoBanco(BloqueioCupomFiscal.class, id).getDataInicial());
        onEdt(main::closeScreen);
    }

    /**
     * Authorised printer with its fabrication code left empty: refused ("Codigo de Fabricação é
     * obrigatório!"); with the code typed it saves.
     */
    @Test
    void autorizacaoEcfSemCodigoDeFabricacao() throws Exception {
        String m = marca();
        BasePanel ecf = abrir(AutorizacaoECFFrame.class);
        novo();
        // Nothing has been filled, so the first refusal is for the fabrication code.
        recusa("Codigo de Fabricação é obrigatório!");
        preencher(() -> texto(ecf, "txtCodigoFabricacao").setText("FAB" + m));
        Long id = salva(ecf);
        assertEquals("FAB" + m, buscarNoBanco(ECFAutorizado.class, id).getCodigoFabricacao());
        onEdt(main::closeScreen);
    }

    /**
     * Agreement: without its person it is refused ("Informe a Pessoa do Convênio!"); the person's id
     * typed brings the person, and the agreement saves with its description in capitals.
     */
    @Test
    void convenioComPessoa() throws Exception {
        String m = marca();
        // The person is saved directly so its id can be typed into the agreement screen.
        Pessoa nova = new Pessoa();
        nova.setNome("CONVENIADA FIS " + m);
        nova.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(nova);
        BasePanel tela = abrir(ConvenioCupomFiscalFrame.class);
        novo();
        preencher(() -> texto(tela, "txtDescricao").setText("convenio fis " + m));
        // The description is filled but the person is not, so this refusal is the one expected.
        recusa("Informe a Pessoa do Convênio!");
        // Setting the value does not by itself fetch the person; each focus listener gets a
        // FOCUS_LOST event, as if the user had tabbed out, which fills the person's name into
        // txtRazaoSocial.
        preencher(() -> {
            ContatoLongTextField idPessoa = field(tela, "txtIdPessoa");
            idPessoa.setLong(pessoa.getIdentificador());
            for (FocusListener ouvinte : idPessoa.getFocusListeners()) {
                ouvinte.focusLost(new FocusEvent(idPessoa, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("CONVENIADA FIS " + m, texto(tela, "txtRazaoSocial").getText());
        Long id = salva(tela);
        buscar(tela, id);
        ConvenioCupomFiscal salvo = buscarNoBanco(ConvenioCupomFiscal.class, id);
        // The description was typed in lower case ("convenio fis ...") and must come back as
        // "CONVENIO FIS ...".
        assertEquals("CONVENIO FIS " + m, salvo.getDescricao());
        assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Item taxation: without products it is refused ("Informe ao menos um Produto."); with one it
     * saves with its CFOP and the product; from the update tab a second product is given that
     * taxation ("Produtos salvos.").
     */
    @Test
    void tributacaoDeItensComProdutos() throws Exception {
        // The PIS incidence and the 5405 CFOP are created each run, and the products get distinct
        // names through the same suffix.
        String m = marca();
        // the seeded fixed lists: FF tax substitution, ICMS 060, IPI 53
        TipoTributacaoItemCPFiscal substituicao = TelaCadastro.buscarNoBanco(TipoTributacaoItemCPFiscal.class, 2L);
        IncidenciaIcms cst60 = TelaCadastro.buscarNoBanco(IncidenciaIcms.class, 9060L);
        IncidenciaIpi cst53 = TelaCadastro.buscarNoBanco(IncidenciaIpi.class, 9053L);
        IncidenciaPisCofins pis = new IncidenciaPisCofins();
        pis.setCodigo("01");
        pis.setDescricao("PIS " + m);
        IncidenciaPisCofins cst01 = TelaCadastro.salvar(pis);
        Cfop novoCfop = new Cfop();
        novoCfop.setCodigo("5405");
        novoCfop.setDescricao("Venda ST " + m);
        Cfop cfop = TelaCadastro.salvar(novoCfop);
        Produto p1 = produto("Refrigerante " + m);
        Produto p2 = produto("Cerveja " + m);

        BasePanel tela = abrir(TributacaoItemCupomFrame.class);
        novo();
        ContatoTable produtos = field(tela, "tblProdutos");
        preencher(() -> {
            texto(tela, "txtDescricao").setText("TRIB FIS " + m);
            ((ContatoComboBox) field(tela, "cmbTributacao")).setSelectedItem(substituicao);
            ((ContatoComboBox) field(tela, "cmbCfop")).setSelectedItem(cfop);
            ((ContatoComboBox) field(tela, "cmbIncidenciaIcms")).setSelectedItem(cst60);
            ((ContatoComboBox) field(tela, "cmbIncidenciaIpi")).setSelectedItem(cst53);
            ((ContatoComboBox) field(tela, "cmbIncidenciaPisCofins")).setSelectedItem(cst01);
        });
        // Every combo is set but the product table is empty, so the refusal is about the products.
        recusa("Informe ao menos um Produto.");
        TributacaoItemProduto item = new TributacaoItemProduto();
        item.setProduto(p1);
        // One row of p1 makes the save pass; the checks below expect exactly that product and no
        // other.
        preencher(() -> produtos.addRow(item));
        Long id = salva(tela);
        buscar(tela, id);
        TributacaoItem salva = buscarNoBanco(TributacaoItem.class, id);
        assertEquals("5405", salva.getCfop().getCodigo());
        assertEquals(substituicao.getIdentificador(), salva.getTipoTributacaoItemCpFiscal().getIdentificador());
        assertEquals(1, salva.getTributacaoItemProduto().size());
        assertEquals(p1.getIdentificador(), salva.getTributacaoItemProduto().get(0).getProduto().getIdentificador());

        // The second product goes through the update tab: its table gets a row for p2 and the
        // search panel is pointed at the saved taxation.
        TributacaoItemProduto outro = new TributacaoItemProduto();
        outro.setProduto(p2);
        preencher(() -> {
            ((ContatoTable) field(tela, "tblProdutosAtualizar")).addRow(outro);
            ((SearchEntityFrame) field(tela, "pnlTributacaoItemCupom")).setAndShowCurrentObject(salva);
        });
        // This is the screen's own save button, not the toolbar's, and it ends with "Produtos
        // salvos.".
        click((AbstractButton) field(tela, "btnSalvar"));
        answer("Produtos salvos.", JOptionPane.OK_OPTION);
        // Looks p2's link up by product as a unique result; it must point at the taxation saved
        // above.
        TributacaoItemProduto gravado = (TributacaoItemProduto) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(TributacaoItemProduto.class), "produto", p2, 0);
        assertEquals(id, gravado.getTributacaoItem().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Fiscal till: the same account for till and back office is refused ("Conta de Valores do Caixa
     * não pode ser igual ..."), as is a dedicated TEF without its Sitef server ("Campo Endereço
     * Servidor Sitef é obrigatório ..."); with its own accounts and the Sitef data it saves.
     */
    @Test
    void caixaFiscalComTefDedicado() throws Exception {
        String m = marca();
        // The printer is saved directly with its serial number and sequential number so the till
        // can point at it.
        ImpressoraFiscal nova = new ImpressoraFiscal();
        nova.setNumeroSerie("CX" + m);
        nova.setNrSequencialEcf(3);
        ImpressoraFiscal impressora = TelaCadastro.salvar(nova);
        ContaValores caixa = conta("CAIXA FIS " + m);
        ContaValores retaguarda = conta("RETAGUARDA FIS " + m);
        BasePanel tela = abrir(CaixaFiscalFrame.class);
        novo();
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "entityImpressoraFiscal")).setAndShowCurrentObject(impressora);
            ((SearchEntityFrame) field(tela, "entityContaValorCaixa")).setAndShowCurrentObject(caixa);
            ((SearchEntityFrame) field(tela, "entityContaValorRetaguarda")).setAndShowCurrentObject(caixa);
            texto(tela, "txtDescricao").setText("CAIXA FIS " + m);
            ((ContatoRadioButton) field(tela, "rdbTefDedicado")).setSelected(true);
        });
        // The TEF option is already dedicated here, but the account rule is checked first; after
        // the accounts are fixed, the missing Sitef address is refused next.
        recusa("Conta de Valores do Caixa não pode ser igual a Conta de Valores da Retaguarda!");
        preencher(() -> ((SearchEntityFrame) field(tela, "entityContaValorRetaguarda")).setAndShowCurrentObject(retaguarda));
        recusa("Campo Endereço Servidor Sitef é obrigatório quando o TEF é Dedicado!");
        // The Sitef address, store, terminal and TEF payment name are filled before the till is
        // saved.
        preencher(() -> {
            texto(tela, "txtEnderecoSitef").setText("sitef.local");
            texto(tela, "txtNrLojaSitef").setText("00000001");
            texto(tela, "txtNrTerminalSitef").setText("SE000001");
            texto(tela, "txtNomeFormaPagTEF").setText("CARTAO");
        });
        Long id = salva(tela);
        buscar(tela, id);
        CaixaFiscal salvo = buscarNoBanco(CaixaFiscal.class, id);
        // The dedicated option selected above is stored as tipoTEF 0.
        assertEquals((short) 0, salvo.getTipoTEF());
        assertEquals("sitef.local", salvo.getEnderecoSiTef());
        assertEquals(retaguarda.getIdentificador(), salvo.getContaValorRetaguarda().getIdentificador());
        assertEquals(impressora.getIdentificador(), salvo.getImpressoraFiscal().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * An active account of values with the given description, saved and returned.
     */
    private static ContaValores conta(String descricao) throws Exception {
        ContaValores conta = new ContaValores();
        conta.setDescricao(descricao);
        conta.setAtivo((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * An active product of the logged company registered today, saved and returned.
     */
    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        return TelaCadastro.salvar(produto);
    }
}
