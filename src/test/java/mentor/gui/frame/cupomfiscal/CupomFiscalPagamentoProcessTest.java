/*
 * Drives the coupon payment screens through the main frame's toolbar, then checks what each save
 * leaves in the database. A fresh login runs before each test. Each test stores its fixtures
 * directly with TelaCadastro.salvar, opens a screen by class name and fills it on the Swing event
 * thread through preencher. The helpers recusa and salva both press Salvar: recusa expects a
 * warning and an unchanged state, while salva expects state 0 and a new identificador.
 * buscarNoBanco and tipo clear the session before reading, so values come back from the database
 * and not from objects the session already holds. marca suffixes names so repeated runs do not
 * collide.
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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.PagamentoCupomFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalConvenio;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalFormasPag;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoPagamento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.FormasPagCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.TipoPagamentoCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.tabelapreco.TabelaPrecoCupomFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payments of the fiscal coupon: the fixed payment types, whose card types take the card brands
 * accepted, the company's forms of payment built on them, and the coupon price tables that offer
 * them with agreements and product prices.
 */
@Order(30)
class CupomFiscalPagamentoProcessTest {

    /**
     * Set anew by entrar before every test; every toolbar click and state check goes through this
     * frame.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup, so a record just saved through a screen is read again
     * from the database. The cast to T is unchecked, so a wrong class only fails where the caller
     * uses the result.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Keeps the last nine decimal digits of System.nanoTime, so the value has at most nine digits.
     * For example, 12345678901234 gives 678901234. Names built from it differ between runs.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Looks the button up by its label among the body's toolbars and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        // Each test starts from its own logged-in main frame.
        main = loggedIn();
    }

    /**
     * Opens the screen by its fully qualified class name; the cast assumes the opened screen is a
     * BasePanel.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * After Novo, the body panel must reach state 2, which the wait names insert mode, before any
     * field is filled.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Lets the lambdas given to preencher call the reflective field lookups and setters that throw
     * checked exceptions.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Runs the fill on the event thread through onEdt. A checked exception is rethrown as
     * IllegalStateException with its cause kept, so a failed fill still fails the test.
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

    private void recusa(String esperado) throws Exception {
        // The state before saving is kept: a refused save must leave the screen where it was. For
        // example, a save refused in edit mode stays at 1.
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        // The warning with the expected text is closed with OK before the state is compared.
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Saves the screen's record and returns its new identificador, or fails the test with the
     * dialog's text.
     */
    private Long salva(BasePanel tela) throws Exception {
        // Only messages added after this count is taken are treated as a reaction to this save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Waits for the first of three outcomes: state 0, a message dialog, or a new entry in
        // otherMessages.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog means the save was refused. It is answered with OK and the test fails with what
        // answer returns.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait also needs the save to have finished. If only a new message appeared,
        // this wait runs out and its text lists the messages.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // Reads identificador from the current object by bean property, whatever its class.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Loads a record into the screen by primary key and returns the object the screen then holds.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        // The object is written on the event thread and read on the test thread, so it is passed
        // through an AtomicReference.
        AtomicReference<Object> achado = new AtomicReference<>();
        // invokeLater queues the clear and the lookup without blocking; the waitUntil below is
        // what waits for them.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // Stops waiting when either an object is found or a message dialog appears.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Shorthand for field, with the result typed as a text field.
     */
    private static ContatoTextField texto(Object tela, String nome) throws ReflectiveOperationException {
        return field(tela, nome);
    }

    /**
     * Finds the single payment type whose codigo equals the given value. The session is cleared
     * first, so lists such as getTipoBandeiraTEF reflect the last save.
     */
    private static TipoPagamento tipo(short codigo) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (TipoPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(TipoPagamento.class), "codigo", codigo, 0);
    }

    /**
     * Payment types: none can be added ("Operação não permitida!"); the credit card type, which
     * uses TEF, is refused without a brand ("Informe a Bandeira do TEF") and saves with one;
     * found again, its brands are listed in the brands' table with code, administrator and rate.
     */
    @Test
    void tipoDePagamentoComBandeiras() throws Exception {
        String m = marca();
        BandeiraTEF nova = new BandeiraTEF();
        // The brand code is C plus the first four characters of the marker. For example, 678901234
        // gives C6789.
        nova.setCodigo("C" + m.substring(0, 4));
        nova.setDescricao("BANDEIRA CREDITO " + m);
        nova.setDebitoCredito((short) 1);
        BandeiraTEF bandeira = TelaCadastro.salvar(nova);
        Pessoa administradora = new Pessoa();
        administradora.setNome("ADMINISTRADORA FIS " + m);
        administradora.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        administradora.setComplemento(complemento);
        Pessoa adm = TelaCadastro.salvar(administradora);
        // Code 6 is the type this test treats as credit card. Its identificador is needed to load
        // it in the screen.
        TipoPagamento credito = tipo((short) 6);

        BasePanel tela = abrir(TipoPagamentoCupomFiscalFrame.class);
        // This screen refuses Novo. The answer both checks the warning and closes it.
        toolbar("Novo");
        answer("Operação não permitida!", JOptionPane.OK_OPTION);
        // Since no new type can be made, the existing one is loaded and edited instead.
        buscar(tela, credito.getIdentificador());
        assertEquals(credito.getDescricao(), texto(tela, "txtDescricao").getText());
        toolbar("Editar");
        // State 1 is what the wait names edit mode; the brand list can only be changed after it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        BasePanel bandeiras = field(tela, "pnlItemTipoPagamento");
        // Emptying the brand list on the event thread leaves the type without a brand, so the next
        // save must be refused.
        preencher(() -> bandeiras.getList().clear());
        recusa("Informe a Bandeira do TEF");
        TipoBandeiraTEF item = new TipoBandeiraTEF();
        item.setBandeiraTEF(bandeira);
        item.setPessoa(adm);
        item.setTaxaCartao(2.5);
        // The brand row goes straight into the panel's list, not through its input fields.
        preencher(() -> bandeiras.getList().add(item));
        // Saving an edited record keeps its identificador, so it must match the type that was
        // loaded.
        assertEquals(credito.getIdentificador(), salva(tela));
        List<TipoBandeiraTEF> salvas = tipo((short) 6).getTipoBandeiraTEF();
        // anyMatch is used because earlier runs may have left other brands on the same type. The
        // match needs the same brand, administrator and a rate of exactly 2.5.
        assertTrue(salvas.stream().anyMatch(t -> bandeira.getIdentificador().equals(t.getBandeiraTEF().getIdentificador())
                && t.getTaxaCartao() == 2.5 && adm.getIdentificador().equals(t.getPessoa().getIdentificador())));
        buscar(tela, credito.getIdentificador());
        ContatoTable tabela = field(bandeiras, "tblBandeiras");
        // The table is filled after the lookup returns, so its row count is awaited until it
        // equals the count read from the database.
        waitUntil(() -> tabela.getRowCount() == salvas.size(), "the brands listed");
        int linha = tabela.getRowCount() - 1;
        // Rows are scanned from the last one upward to the one whose first column holds the new
        // brand's code.
        while (!bandeira.getCodigo().equals(tabela.getModel().getValueAt(linha, 0))) {
            linha--;
        }
        // In that row, column 3 holds the administrator's identificador and column 7 the card
        // rate, as the assertions read them.
        assertEquals(adm.getIdentificador(), tabela.getModel().getValueAt(linha, 3));
        assertEquals(2.5, tabela.getModel().getValueAt(linha, 7));
        // The screen is closed on the event thread once the test's checks are done.
        onEdt(main::closeScreen);
    }

    /**
     * Forms of payment: a debit card form without its card company is refused ("Campo Pessoa é
     * obrigatório para essa Forma de Pagamento."); a cash form saves with its type and is found
     * again.
     */
    @Test
    void formaDePagamentoEmDinheiro() throws Exception {
        String m = marca();
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA FIS " + m);
        condicao.setAtivo((short) 1);
        condicao.setEntradaSaida("1");
        condicao.setNumeroParcelas(1);
        TelaCadastro.salvar(condicao);
        // Codes 2 and 1 are the types this test treats as debit card and cash.
        TipoPagamento debito = tipo((short) 2);
        TipoPagamento dinheiro = tipo((short) 1);

        BasePanel tela = abrir(FormasPagCupomFiscalFrame.class);
        novo();
        // The combo is looked up once so both fills below can switch it.
        ContatoComboBox tipos = field(tela, "cmbTipoPagamento");
        preencher(() -> {
            texto(tela, "txtDescricao").setText("DINHEIRO FIS " + m);
            ((ContatoIntegerTextField) field(tela, "txtNumeroVias")).setInteger(1);
            tipos.setSelectedItem(debito);
        });
        // The debit type needs a card company, and none was given, so this save is refused.
        recusa("Campo Pessoa é obrigatório para essa Forma de Pagamento.");
        // Switching to the cash type drops that requirement, so the same form now saves.
        preencher(() -> tipos.setSelectedItem(dinheiro));
        Long id = salva(tela);
        buscar(tela, id);
        assertEquals("DINHEIRO FIS " + m, texto(tela, "txtDescricao").getText());
        FormasPagCupomFiscal salva = buscarNoBanco(FormasPagCupomFiscal.class, id);
        // The copy in the database keeps the cash type's code 1, and the 1 typed in txtNumeroVias
        // is read back through getNrViasCupTEF.
        assertEquals((short) 1, salva.getTipoPagamento().getCodigo());
        assertEquals((short) 1, salva.getNrViasCupTEF());
        onEdt(main::closeScreen);
    }

    /**
     * Updating the payments and bank movements of a coupon paid 50.00 in cash, within the COO
     * range of its printer's Z reduction of the day, which has no cash movement yet: the
     * reduction gets its cash movement, a credit of 50.00.
     */
    @Test
    void atualizaOMovimentoDeDinheiroDaReducaoZ() throws Exception {
        String m = marca();
        // The year is 2600 plus the marker modulo 300, so it falls in 2600–2899, on 3 October. For
        // example, marker 678901234 gives 34 and the day 3 October 2634. A nine-digit marker still
        // fits in an int for parseInt.
        Date dia = new java.util.GregorianCalendar(2600 + Integer.parseInt(m) % 300, java.util.Calendar.OCTOBER, 3).getTime();
        ImpressoraFiscal i = new ImpressoraFiscal();
        i.setNumeroSerie("PG" + m);
        i.setNrSequencialEcf(1);
        ImpressoraFiscal impressora = TelaCadastro.salvar(i);
        ReducaoZ r = new ReducaoZ();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setImpressoraFiscal(impressora);
        r.setDataEmissao(dia);
        r.setDataCadastro(dia);
        // The reduction covers COO 1 to 10 on that day. The coupon below, with COO 5, falls inside
        // this range.
        r.setContadorCRZ(3L);
        r.setPrimeiroCOO(1L);
        r.setUltimoCOO(10L);
        ReducaoZ reducao = TelaCadastro.salvar(r);
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao("DINHEIRO REDUCAO FIS " + m);
        forma.setTipoPagamento(tipo((short) 1));
        forma.setEmpresa(StaticObjects.getLogedEmpresa());
        forma.setAtivo((short) 1);
        CupomFiscal cupomFiscal = new CupomFiscal();
        cupomFiscal.setEmpresa(StaticObjects.getLogedEmpresa());
        cupomFiscal.setImpressoraFiscal(impressora);
        cupomFiscal.setDataEmissao(dia);
        cupomFiscal.setNrCOO(5L);
        cupomFiscal.setCancelado((short) 0);
        Cupom cupom = new Cupom();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setImpressoraFiscal(impressora);
        cupom.setDataEmissao(dia);
        cupom.setNrCOO(5L);
        // The payment points to its cupom and is also added to the cupom's list, so both sides of
        // the link are set before saving.
        PagamentoCupomFiscal pagamento = new PagamentoCupomFiscal();
        pagamento.setCupom(cupom);
        // The form is stored first, so the payment refers to a saved form.
        pagamento.setFormasPagCupomFiscal(TelaCadastro.salvar(forma));
        pagamento.setValor(50.0);
        cupom.getPagamentoCupomFiscal().add(pagamento);
        cupomFiscal.setCupom(cupom);
        CoreRequestContext request = new CoreRequestContext();
        // The service reads the coupon from the request under the key cupomFiscal. The coupon
        // stored there is the saved one, not the unsaved object.
        request.setAttribute("cupomFiscal", TelaCadastro.salvar(cupomFiscal));
        ServiceFactory.getServiceCupomFiscal().execute(request, "atualizarPagamentosAndMovBancariosCupom");

        // Read anew from the database, the reduction must now hold a movement for the 50.00 paid,
        // with getDebCred 1.
        ReducaoZ salva = buscarNoBanco(ReducaoZ.class, reducao.getIdentificador());
        assertNotNull(salva.getMovimentoBancario());
        assertEquals(50.0, salva.getMovimentoBancario().getValor(), 0.001);
        assertEquals((short) 1, salva.getMovimentoBancario().getDebCred());
    }

    /**
     * Titles of a coupon paid 100.00 by a credit card form of 2 parcels at 3%, the fee deducted
     * from a single parcel: the first title is 50.00 less the 3.00 fee, the second 50.00.
     */
    @Test
    void cartaoDeCreditoComTaxaNumaSoParcela() throws Exception {
        // Nothing here is stored. gerarPagamentoCupomFiscal works on these objects in memory, and
        // its result is checked directly.
        Pessoa administradora = new Pessoa();
        administradora.setNome("ADMINISTRADORA PARCELAS FIS " + marca());
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao("CREDITO 2X FIS");
        forma.setTipoPagamento(tipo((short) 6));
        forma.setPessoa(administradora);
        forma.setNrParcelas((short) 2);
        forma.setTaxaCartao(3.0);
        // The fee of 3% of 100.00, that is 3.00, is taken from one parcel only. The two parcels of
        // 50.00 become 47.00 and 50.00.
        forma.setDeducaoTaxa((short) 1);
        Cupom cupom = new Cupom();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setDataEmissao(new Date());
        cupom.setNrCOO(7L);
        PagamentoCupomFiscal pagamento = new PagamentoCupomFiscal();
        pagamento.setCupom(cupom);
        pagamento.setFormasPagCupomFiscal(forma);
        pagamento.setValor(100.0);
        cupom.getPagamentoCupomFiscal().add(pagamento);
        CupomFiscal cupomFiscal = new CupomFiscal();
        cupomFiscal.setCupom(cupom);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("cupomFiscal", cupomFiscal);
        CupomFiscal gerado = (CupomFiscal) ServiceFactory.getServiceCupomFiscal().execute(request, "gerarPagamentoCupomFiscal");

        assertEquals(2, gerado.getTitulos().size());
        assertEquals(47.0, gerado.getTitulos().get(0).getValor(), 0.001);
        // The deducted 3.00 is kept on the first title as getValorDespBancPaga.
        assertEquals(3.0, gerado.getTitulos().get(0).getValorDespBancPaga(), 0.001);
        assertEquals(50.0, gerado.getTitulos().get(1).getValor(), 0.001);
    }

    /**
     * Coupon price table: without an agreement it is refused ("Informe ao menos um Convênio!"),
     * with its form of payment added as not the default one ("... como Opção Padrão!"), with a
     * product without cost, so priced at zero ("Valor de venda não pode ser zero ..."); complete,
     * it is stored with its
     * agreement, form of payment and product price.
     */
    @Test
    void tabelaDePrecoDoCupom() throws Exception {
        String m = marca();
        Pessoa nova = new Pessoa();
        nova.setNome("CONVENIO TABELA FIS " + m);
        nova.setAtivo((short) 1);
        ConvenioCupomFiscal convenio = new ConvenioCupomFiscal();
        convenio.setDescricao("CONVENIO TABELA FIS " + m);
        convenio.setPessoa(TelaCadastro.salvar(nova));
        convenio.setEmpresa(StaticObjects.getLogedEmpresa());
        // The agreement is stored with its own saved person, so the table can list it.
        ConvenioCupomFiscal conv = TelaCadastro.salvar(convenio);
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao("DINHEIRO TABELA FIS " + m);
        forma.setTipoPagamento(tipo((short) 1));
        forma.setEmpresa(StaticObjects.getLogedEmpresa());
        forma.setAtivo((short) 1);
        FormasPagCupomFiscal dinheiro = TelaCadastro.salvar(forma);
        Produto novoProduto = new Produto();
        novoProduto.setNome("Chocolate " + m);
        novoProduto.setAtivo((short) 1);
        novoProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        novoProduto.setDataCadastro(new Date());
        // The product is stored with no cost, which is why its row in the table starts with a sale
        // value of zero.
        Produto produto = TelaCadastro.salvar(novoProduto);

        BasePanel tela = abrir(TabelaPrecoCupomFiscalFrame.class);
        novo();
        preencher(() -> texto(tela, "txtDescricao").setText("TABELA FIS " + m));
        // Only the description is filled, so the first check to fail is the missing agreement.
        recusa("Informe ao menos um Convênio!");
        ContatoTable produtos = field(tela, "tblProdutos");
        ContatoTable formas = field(tela, "tblFormasPagamento");
        // addRow is given the stored entities, and the tables wrap them in their own row objects,
        // read back below.
        preencher(() -> {
            ((ContatoTable) field(tela, "tblConvenios")).addRow(conv);
            produtos.addRow(produto);
            formas.addRow(dinheiro);
        });
        TabelaPrecoCupomFiscalFormasPag linhaForma = (TabelaPrecoCupomFiscalFormasPag) formas.getObjects().get(0);
        TabelaPrecoCupomFiscalProduto linhaProduto = (TabelaPrecoCupomFiscalProduto) produtos.getObjects().get(0);
        // A new payment row starts with opcaoPadrao 0, so the next save must fail on the default
        // option.
        assertEquals((short) 0, linhaForma.getOpcaoPadrao());
        recusa("Informe ao menos uma Forma de Pagamento como Opção Padrão!");
        // Row objects are changed directly on the test thread, and the next save reads them as
        // they stand.
        linhaForma.setOpcaoPadrao((short) 1);
        recusa("Valor de venda não pode ser zero");
        // Any non-zero sale value clears the last refusal, so this save goes through.
        linhaProduto.setValorVenda(9.9);
        Long id = salva(tela);

        // The session is cleared so the stored table and its three lists are read from the
        // database.
        CoreBdUtil.getInstance().getSession().clear();
        TabelaPrecoCupomFiscal salva = (TabelaPrecoCupomFiscal) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(TabelaPrecoCupomFiscal.class), id);
        assertEquals("TABELA FIS " + m, salva.getDescricao());
        assertEquals(9.9, salva.getProdutos().get(0).getValorVenda(), 0.001);
        assertEquals((short) 1, salva.getFormasPagamento().get(0).getOpcaoPadrao());
        assertEquals(conv.getIdentificador(), ((TabelaPrecoCupomFiscalConvenio) salva.getConvenios().get(0)).getConvenioCupomFiscal().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Updating single products of a coupon price table (its "individual" tab): the product typed
     * comes with its row of the table chosen, at 4.00; repriced at 4.50 and saved, that row of
     * the table holds the new price.
     */
    @Test
    void atualizaProdutoIndividualDaTabela() throws Exception {
        String m = marca();
        Produto novoProduto = new Produto();
        novoProduto.setNome("Bala " + m);
        novoProduto.setAtivo((short) 1);
        novoProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        novoProduto.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(novoProduto);
        // The table is stored directly with one product row at 4.00, linked both ways: the row
        // points to the table and sits in its list.
        TabelaPrecoCupomFiscal nova = new TabelaPrecoCupomFiscal();
        nova.setDescricao("TABELA INDIVIDUAL FIS " + m);
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        TabelaPrecoCupomFiscalProduto preco = new TabelaPrecoCupomFiscalProduto();
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        preco.setValorVenda(4.0);
        preco.setTabPrecoCupomFiscal(nova);
        nova.getProdutos().add(preco);
        TabelaPrecoCupomFiscal tabela = TelaCadastro.salvar(nova);
        // The identificador of the stored row is kept, to check that the tab loads that same row
        // and not a new one.
        Long idPreco = tabela.getProdutos().get(0).getIdentificador();

        BasePanel tela = abrir(TabelaPrecoCupomFiscalFrame.class);
        // The individual tab is a field of the screen and works without Novo.
        Object individual = field(tela, "atualizarProdIndTabCupomFrame1");
        ContatoTable linhas = field(individual, "tblProdutosIndividuais");
        preencher(() -> {
            ((SearchEntityFrame) field(individual, "pnlTabelaPrecoCupom")).setAndShowCurrentObject(tabela);
            ContatoLongTextField id = field(individual, "txtIdProdutoInvididual");
            id.setLong(produto.getIdentificador());
            // setLong does not move focus, so each focus listener is called by hand with
            // FOCUS_LOST. This is what makes the tab load the product's row.
            for (FocusListener ouvinte : id.getFocusListeners()) {
                ouvinte.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
        });
        // The row is loaded after the focus handling, so the test waits until exactly one row is
        // listed.
        waitUntil(() -> linhas.getObjects().size() == 1, "the product's row of the table");
        TabelaPrecoCupomFiscalProduto linha = (TabelaPrecoCupomFiscalProduto) linhas.getObjects().get(0);
        assertEquals(idPreco, linha.getIdentificador());
        assertEquals(4.0, linha.getValorVenda(), 0.001);
        // The new price is set on the listed row object, which is what the tab saves.
        linha.setValorVenda(4.5);
        click((AbstractButton) field(individual, "btnSalvarProdutosIndividuais"));
        // The tab empties its list after saving, and that empty list is taken as the sign that the
        // save finished.
        waitUntil(() -> linhas.getObjects().isEmpty(), "the products to be saved");
        CoreBdUtil.getInstance().getSession().clear();
        TabelaPrecoCupomFiscalProduto salvo = (TabelaPrecoCupomFiscalProduto) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(TabelaPrecoCupomFiscalProduto.class), idPreco);
        assertEquals(4.5, salvo.getValorVenda(), 0.001);
        // The saved row must still belong to the same table.
        assertEquals(tabela.getIdentificador(), salvo.getTabPrecoCupomFiscal().getIdentificador());
        onEdt(main::closeScreen);
    }
}
