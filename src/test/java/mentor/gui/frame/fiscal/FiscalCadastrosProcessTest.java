/*
 * Runs each fiscal register screen through the checks a user meets. The usual path is abrir, then
 * novo, then preencher, then recusa for each rule a screen enforces, then salva, then buscar and
 * buscarNoBanco. The main window is refreshed before every test and shared by the toolbar helpers,
 * and values typed in carry a nanosecond mark so that each run's records are told apart. Two
 * screens are checked for refusals only: the sales-return screen, which refuses Novo and deletes
 * an existing record, and the NFS-e cancellation, whose checks are met before anything is stored.
 */
package mentor.gui.frame.fiscal;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.CadastroLinhaLeite;
import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.bandeiraTEF.BandeiraTEFFrame;
import mentor.gui.frame.fiscal.exclusaodevolucaovendas.ExclusaoDevolucaoVendasFrame;
import mentor.gui.frame.fiscal.folhaleite.CadastroLinhaLeiteFrame;
import mentor.gui.frame.fiscal.nfeservico.CancelamentoNFSeRPSFrame;
import mentor.gui.frame.fiscal.tipoajusteapuracao.TipoAjusteApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.tipoajusteapuracaodifal.TipoAjusteApuracaoIcmsDifalFrame;
import mentor.gui.frame.fiscal.tipoitemsped.TipoItemSpedFrame;
import mentor.gui.frame.fiscal.tipoitemsped.TipoItemSpedFrameMigWEB;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The fiscal registers, each from its menu node: a record typed in, refused first where the screen
 * has a rule of its own, then saved and found again.
 */
@Order(30)
class FiscalCadastrosProcessTest {

    /**
     * Set by entrar before each test; every toolbar and state helper reads it.
     */
    private MainFrame main;

    /**
     * Clears the session before a lookup by primary key, so the record comes from the database.
     * The deletion test depends on it returning null for a record that no longer exists.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * The clock's nanoseconds modulo one billion, as decimal text; for 12345678901 it is
     * "345678901". Callers cut prefixes of 4 to 6 characters from it.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Clicks a button of the main window's toolbar, found by its text.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * The screen is opened by its class name, and only its BasePanel view is needed by the
     * helpers.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * State 2 is insert mode; fields are filled only after it is reached.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Lets the fill-in lambdas throw the checked exceptions of field().
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Runs the filling on the event thread and rethrows any exception unchecked, so it surfaces
     * from onEdt.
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
     * The state is taken before Salvar, so the test proves that answering the expected message
     * leaves the screen in the same mode with nothing saved.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Saves the record on screen and returns its new identificador, failing with the screen's
     * message when the save is refused.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Three outcomes end the first wait: a finished save at state 0, a message dialog, or a
        // new entry in the other messages, counted from before the click.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog means the save was refused; the test fails with its text.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait makes sure the background save has ended, and its text lists the other
        // messages in case it times out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The identificador is read by property name through commons-beanutils, because each
        // screen holds a different record class.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Loads a record into the screen as a user search would, and returns the object the screen
     * then holds.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        // Clearing and loading run on the event thread, and the result is stored in the
        // AtomicReference so that the test thread can see it.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // A dialog ends the wait instead and fails the test with its text.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Typed shortcut for the text fields that most screens here use.
     */
    private static ContatoTextField texto(Object tela, String nome) throws ReflectiveOperationException {
        return field(tela, nome);
    }

    /**
     * TEF card brand: saved without debit/credit it is refused ("Necessário definir opção Débito /
     * Crédito!"); with credit it saves and is found again; editing it is refused by the screen.
     */
    @Test
    void bandeiraTefSoSeCadastra() throws Exception {
        // The code is "T" plus the first four characters of the mark; for "345678901" that gives
        // "T3456".
        BasePanel tela = abrir(BandeiraTEFFrame.class);
        String m = marca();
        novo();
        preencher(() -> {
            texto(tela, "txtCodigo").setText("T" + m.substring(0, 4));
            texto(tela, "txtDescricao").setText("BANDEIRA FIS " + m);
        });
        // The first save, with neither debit nor credit chosen, must be refused.
        recusa("Necessário definir opção Débito / Crédito!");
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbCredito")).setSelected(true));
        Long id = salva(tela);
        BandeiraTEF achada = (BandeiraTEF) buscar(tela, id);
        assertEquals("BANDEIRA FIS " + m, achada.getDescricao());
        // Choosing credit is stored as 1.
        assertEquals((short) 1, buscarNoBanco(BandeiraTEF.class, id).getDebitoCredito());
        // Editar is refused, and the screen stays in state 0.
        toolbar("Editar");
        answer("Não é possível editar a Bandeira TEF!", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        onEdt(main::closeScreen);
    }

    /**
     * ICMS adjustment type: without its use it is refused ("Campo Utilização é obrigatório."); with
     * its state, type ICMS ST and use "outros créditos" it saves and is found again with them.
     */
    @Test
    void tipoAjusteApuracaoIcms() throws Exception {
        // The state is saved before the screen opens, so that the screen's combo can offer it for
        // selection.
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("UF FIS " + marca());
        uf.setCodIbge("31");
        UnidadeFederativa estado = TelaCadastro.salvar(uf);
        BasePanel tela = abrir(TipoAjusteApuracaoIcmsFrame.class);
        String m = marca();
        novo();
        preencher(() -> {
            ((ContatoComboBox) field(tela, "cmbUnidadeFederativa")).setSelectedItem(estado);
            ((ContatoRadioButton) field(tela, "rdbIcmsST")).setSelected(true);
            texto(tela, "txtSequencia").setText("0001");
            texto(tela, "txtCodigo").setText("MG020001");
            texto(tela, "txtDescricao").setText("AJUSTE FIS " + m);
        });
        // Every other field is filled, so the only refusal left is for the missing use.
        recusa("Campo Utilização é obrigatório.");
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbOutrosCreditos")).setSelected(true));
        Long id = salva(tela);
        buscar(tela, id);
        TipoAjusteApuracaoIcms salvo = buscarNoBanco(TipoAjusteApuracaoIcms.class, id);
        assertEquals("AJUSTE FIS " + m, salvo.getDescricao());
        assertEquals(estado.getIdentificador(), salvo.getUndidadeFederativa().getIdentificador());
        // The ICMS ST radio is stored as type 1.
        assertEquals((short) 1, salvo.getTipo());
        // The "outros créditos" radio is stored as use 2.
        assertEquals((short) 2, salvo.getUtilizacao());
        onEdt(main::closeScreen);
    }

    /**
     * The plain registers: a DIFAL adjustment type, a SPED item type (from both its screens) and a
     * milk line, each saved through its screen and found again with what was typed.
     */
    @Test
    void cadastrosSimples() throws Exception {
        // One mark serves the four records of this test; each screen is closed before the next one
        // opens.
        String m = marca();
        BasePanel difal = abrir(TipoAjusteApuracaoIcmsDifalFrame.class);
        novo();
        preencher(() -> {
            // The code is "D" plus the first six characters of the mark; for "345678901" that
            // gives "D345678".
            texto(difal, "txtCodigo").setText("D" + m.substring(0, 6));
            texto(difal, "txtDescricao").setText("DIFAL FIS " + m);
        });
        Long id = salva(difal);
        buscar(difal, id);
        // After buscar the check reads the description from the screen field, and the code is then
        // checked against the database.
        assertEquals("DIFAL FIS " + m, texto(difal, "txtDescricao").getText());
        assertEquals("D" + m.substring(0, 6), buscarNoBanco(TipoAjusteApuracaoIcmsDifal.class, id).getCodigo());
        onEdt(main::closeScreen);

        BasePanel sped = abrir(TipoItemSpedFrame.class);
        novo();
        preencher(() -> texto(sped, "txtDescricao").setText("ITEM SPED FIS " + m));
        // A SPED item type with a description but no code is refused before its code is typed.
        recusa("Código é obrigatório.");
        preencher(() -> texto(sped, "txtCodigo").setText("98"));
        id = salva(sped);
        buscar(sped, id);
        assertEquals("98", texto(sped, "txtCodigo").getText());
        assertEquals("ITEM SPED FIS " + m, buscarNoBanco(TipoItemSped.class, id).getDescricao());
        onEdt(main::closeScreen);

        // The second SPED screen stores the same TipoItemSped records as the first.
        BasePanel web = abrir(TipoItemSpedFrameMigWEB.class);
        novo();
        preencher(() -> {
            texto(web, "txtCodigo").setText("97");
            texto(web, "txtDescricao").setText("ITEM SPED WEB FIS " + m);
        });
        id = salva(web);
        buscar(web, id);
        assertEquals("ITEM SPED WEB FIS " + m, texto(web, "txtDescricao").getText());
        assertEquals("97", buscarNoBanco(TipoItemSped.class, id).getCodigo());
        onEdt(main::closeScreen);

        BasePanel leite = abrir(CadastroLinhaLeiteFrame.class);
        novo();
        preencher(() -> {
            texto(leite, "txtLinha").setText("L" + m.substring(0, 5));
            texto(leite, "txtCooperativa").setText("COOPERATIVA FIS");
            texto(leite, "txtNome").setText("LINHA FIS " + m);
        });
        // A milk line with line, cooperative and name filled is refused until the carrier is
        // typed.
        recusa("Informe o Carreteiro");
        preencher(() -> texto(leite, "txtCarreteiro").setText("CARRETEIRO FIS"));
        id = salva(leite);
        buscar(leite, id);
        assertEquals("LINHA FIS " + m, texto(leite, "txtNome").getText());
        CadastroLinhaLeite linha = buscarNoBanco(CadastroLinhaLeite.class, id);
        assertEquals("CARRETEIRO FIS", linha.getCarreteiro());
        // The company is filled in on save, although no field of the test sets it.
        assertNotNull(linha.getEmpresa());
        onEdt(main::closeScreen);
    }

    /**
     * Deleting a sales return: the screen takes no new record ("Operação não permitida!"); a return
     * found by its id shows its company and is deleted.
     */
    @Test
    void exclusaoDeDevolucaoDeVendas() throws Exception {
        // The return is saved directly, because the screen under test cannot create one.
        DevolucaoVendas nova = new DevolucaoVendas();
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setDataCadastro(new Date());
        Long id = TelaCadastro.salvar(nova).getIdentificador();
        BasePanel tela = abrir(ExclusaoDevolucaoVendasFrame.class);
        // Novo is refused on this screen, which stays in state 0.
        toolbar("Novo");
        answer("Operação não permitida!", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        buscar(tela, id);
        // The company field shows the logged company as its toString.
        assertEquals(StaticObjects.getLogedEmpresa().toString(), ((JTextComponent) field(tela, "txtEmpresa")).getText());
        toolbar("Excluir");
        // The deletion asks for confirmation, which is answered with Yes.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // An empty current object means the delete went through; a dialog instead fails the test
        // with its text.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Reads the database afresh; a deleted return comes back as null.
        assertNull(buscarNoBanco(DevolucaoVendas.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Cancelling an NFS-e: before its request goes to the city's web service the screen refuses it
     * without the reason ("Informe o motivo do cancelamento."), without the cancellation code
     * ("Informe o código do cancelamento.") and without the RPS ("Informe o RPS/NFSE a ser
     * cancelado."); nothing is stored.
     */
    @Test
    void cancelamentoNfseExigeMotivoCodigoERps() throws Exception {
        BasePanel tela = abrir(CancelamentoNFSeRPSFrame.class);
        novo();
        // An empty form fails first on the reason.
        recusa("Informe o motivo do cancelamento.");
        preencher(() -> texto(tela, "txtDescricao").setText("Servico nao prestado"));
        // With the reason typed, the next refusal is for the cancellation code.
        recusa("Informe o código do cancelamento.");
        preencher(() -> texto(tela, "txtCodigo").setText("1"));
        // With reason and code typed, the RPS is still missing.
        recusa("Informe o RPS/NFSE a ser cancelado.");
        // No cancellation with this reason was stored by the refused saves.
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(CancelamentoNFSERPS.class),
                "descricao", "Servico nao prestado", 0));
        // The insert is dropped with a confirmation answered Yes, returning the screen to state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the cancellation dropped");
        onEdt(main::closeScreen);
    }
}
