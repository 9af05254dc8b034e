/*
 * UI tests of two settings screens, driven through the main frame with helpers of their own rather
 * than TelaCadastro's. Before each test, entrar logs in and keeps the main frame. toolbar clicks
 * buttons in that frame's toolbar panel. estado, recusa and salva press a button and then check
 * the body panel's state, any modal message and the otherMessages list. Fixtures are saved
 * straight through TelaCadastro.salvar, the screen is driven, and records are read back with a
 * cleared session so the database values are checked.
 */
package mentor.gui.frame.dadosbasicos;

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
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.ParamFinanFolhaTipoFolha;
import com.touchcomp.basementor.model.vo.ParamFinanTipoColaborador;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.opcoesestoque.OpcoesEstoqueFrame;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.ParametrizacaoFinanceiraFolhaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Settings screens of the basic data: the payroll's financial parametrization (accounts, history
 * and the cost centres, collaborator kinds and payroll kinds it covers) and the company's stock
 * options, one record per company.
 */
@Order(30)
class DadosBasicosParametrosProcessTest {

    /**
     * Set by entrar before each test; every helper reads the toolbar and the body panel's state
     * from it.
     */
    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        // Clearing the session drops its cached instances, so the find reads the row as stored and
        // not an object the screen left in the session.
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        // The last nine decimal digits of nanoTime: 123456789012345 gives "789012345". The result
        // can be shorter, and callers that take substring(0,5) need at least five characters.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Like Runnable, but run may throw checked exceptions, so lambdas can call helpers such as
     * field that declare them.
     */
    interface Acao {

        void run() throws Exception;
    }

    private static void preencher(Acao r) throws Exception {
        // Runs the action on the event thread. A checked exception is rethrown wrapped in
        // IllegalStateException, because the task given to onEdt cannot throw it.
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Presses the button and waits for the body panel to reach the expected state or for a message
     * dialog to appear. A dialog means failure: it is answered with OK and the returned text
     * becomes the failure message.
     */
    private void estado(String botao, int estado) throws Exception {
        toolbar(botao);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == estado || messageDialog() != null, botao);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    private void recusa(String esperado) throws Exception {
        // The state is kept so the test can check that a refused save leaves the screen where it
        // was, still in new or edit mode.
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        // The dialog is answered with OK, and the text answer returns must equal the expected
        // message.
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // Counting the messages first lets the wait notice a new warning and lets the later assert
        // fail when the save produced one.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Since && binds tighter than ||, the wait ends when the state is 0 and nothing is saving,
        // or when a dialog shows, or when a new message has arrived.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // The identifier is read by property name, so this works for whatever entity type the
        // screen holds; a null id fails the test.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Parametrização financeira da folha: refused without description, accounting account,
     * standard history, management account, cost centres, collaborator kinds and payroll kinds, in
     * that order; a cost centre picked twice in the search is added once ("Alguns Centro de
     * Custos já se encontram na Tabela."); saved with the description in capitals and its three
     * lists, found again, edited and deleted.
     */
    @Test
    void parametrizacaoFinanceiraDaFolha() throws Exception {
        String m = marca();
        PlanoConta c = new PlanoConta();
        // m is padded with zeros to seven characters: "12345" gives "1234500", so the code is
        // "271234500". The reduced code takes "7" plus the first five characters of m.
        c.setCodigo("27" + (m + "0000000").substring(0, 7));
        c.setDescricao("Salarios ctl " + m);
        c.setReduzida("7" + m.substring(0, 5));
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        PlanoConta conta = TelaCadastro.salvar(c);
        PlanoContaGerencial g = new PlanoContaGerencial();
        g.setCodigo("6" + m.substring(0, 4));
        g.setDescricao("Folha ctl " + m);
        g.setAtivo((short) 1);
        g.setMarca(0);
        g.setDataCadastro(new Date());
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial gerencial = TelaCadastro.salvar(g);
        HistoricoPadrao h = new HistoricoPadrao();
        h.setDescricao("FOLHA ctl " + m);
        h.setCodigo(m.substring(0, 4));
        h.setDataCadastro(new Date());
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        HistoricoPadrao historico = TelaCadastro.salvar(h);
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("ctl" + m.substring(0, 5));
        cc.setNome("Producao ctl " + m);
        cc.setMarca((short) 0);
        cc.setDataCadastro(new Date());
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centro = TelaCadastro.salvar(cc);
        TipoColaborador tc = new TipoColaborador();
        tc.setDescricao("Mensalista ctl " + m);
        TipoColaborador tipoColaborador = TelaCadastro.salvar(tc);
        TipoCalculo tf = new TipoCalculo();
        tf.setDescricao("Mensal ctl " + m);
        TipoCalculo tipoFolha = TelaCadastro.salvar(tf);

        // The screen is opened by class name; the fields are looked up once and reused for the
        // rest of the test.
        ParametrizacaoFinanceiraFolhaFrame tela = (ParametrizacaoFinanceiraFolhaFrame) UiTestSupport.openScreen(ParametrizacaoFinanceiraFolhaFrame.class.getName());
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoTable centros = field(tela, "tblCentroCustos");
        // Novo must bring the body panel to state 2; Editar brings it to state 1 later on.
        estado("Novo", 2);
        recusa("Primeiro informe uma descrição.");
        preencher(() -> descricao.setText("folha ctl " + m));
        recusa("Primeiro, informe um Plano de Conta Contabil");
        preencher(() -> {
            PlanoContaFindPanel p = field(tela, "planoContaContabil");
            // The account is set on the panel and then shown with planoContaToScreen.
            p.setPlanoConta(conta);
            p.planoContaToScreen();
        });
        recusa("Primeiro, informe um Historico Padrão.");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlHistorico")).setAndShowCurrentObject(historico));
        recusa("Primeiro, informe um Plano de Conta Gerencial.");
        preencher(() -> ((SearchEntityFrame) field(tela, "planoContaGerencialSearch")).setAndShowCurrentObject(gerencial));
        recusa("Primeiro, informe os Centro de Custo.");
        pesquisarPorId(field(tela, "btnFindCentroCusto"), centro.getIdentificador());
        // the screen adds the chosen centre once the search's modal loop has ended
        waitUntil(() -> centros.getObjects().size() == 1, "the cost centre added");
        // A second pick of the same centre must add a warning to otherMessages and leave the table
        // at one row.
        int avisos = otherMessages.size();
        pesquisarPorId(field(tela, "btnFindCentroCusto"), centro.getIdentificador());
        waitUntil(() -> otherMessages.size() > avisos, "the repeated cost centre to be told");
        assertEquals("Alguns Centro de Custos já se encontram na Tabela.", otherMessages.get(avisos));
        assertEquals(1, centros.getObjects().size());
        recusa("Primeiro, informe os Tipos de Colaboradores.");
        // The collaborator kind and the payroll kind are added as wrapper rows straight into their
        // tables, without using a search.
        preencher(() -> ((ContatoTable) field(tela, "tblTipoColaborador")).addRow(new ParamFinanTipoColaborador(tipoColaborador)));
        recusa("Primeiro, informe os Tipos de Folha.");
        preencher(() -> ((ContatoTable) field(tela, "tblTipoFolha")).addRow(new ParamFinanFolhaTipoFolha(tipoFolha)));
        Long id = salva(tela);

        ParametrizacaoFinanceiraFolha salva = buscarNoBanco(ParametrizacaoFinanceiraFolha.class, id);
        // The description typed in lower case is stored in capitals: "folha ctl 123" is saved as
        // "FOLHA CTL 123".
        assertEquals("FOLHA CTL " + m, salva.getDescricao());
        assertEquals(conta.getIdentificador(), salva.getPlanoContaContabil().getIdentificador());
        assertEquals(centro.getIdentificador(), salva.getCentroCustos().get(0).getCentroCusto().getIdentificador());
        assertEquals(tipoColaborador.getIdentificador(), salva.getTipoColaboradores().get(0).getTipoColaborador().getIdentificador());
        assertEquals(tipoFolha.getIdentificador(), salva.getTipoFolhas().get(0).getTipoFolha().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());

        // The lookup runs as a later task on the event thread. The AtomicReference carries the
        // found object to the test thread, which polls it until it is non-null.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the record found again");
        assertEquals("FOLHA CTL " + m, descricao.getText());
        assertEquals(1, centros.getObjects().size());
        // The edited description is likewise stored in capitals, as the database read after the
        // save shows.
        estado("Editar", 1);
        preencher(() -> descricao.setText("folha editada " + m));
        assertEquals(id, salva(tela));
        assertEquals("FOLHA EDITADA " + m, buscarNoBanco(ParametrizacaoFinanceiraFolha.class, id).getDescricao());
        toolbar("Excluir");
        // The confirmation is answered with Yes. The wait ends when the screen's object is cleared
        // or a dialog appears, and the database must no longer hold the row.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        assertNull(buscarNoBanco(ParametrizacaoFinanceiraFolha.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Opções de estoque, one record per company: a second new record is refused ("Só pode haver
     * um registro cadastrado."); the automatic volumes need a packaging, the future movement
     * tolerance is at most 999 days, the cost centre suggestion takes only digits 0 to 5, ';' and
     * '/'; it is saved with the spaces taken out of the suggestion.
     */
    @Test
    void opcoesDeEstoqueDaEmpresa() throws Exception {
        String m = marca();
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("TRANSFERENCIA ctl " + m);
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        // The nature is linked to the logged company through a NaturezaOperacaoEmpresa added to
        // its empresas before it is saved.
        NaturezaOperacaoEmpresa ne = new NaturezaOperacaoEmpresa();
        ne.setEmpresa(StaticObjects.getLogedEmpresa());
        ne.setNaturezaOperacao(n);
        n.getEmpresas().add(ne);
        TelaCadastro.salvar(n);
        OpcoesEstoqueFrame primeira = (OpcoesEstoqueFrame) UiTestSupport.openScreen(OpcoesEstoqueFrame.class.getName());
        // When the company has no stock options yet, one is created with 0 tolerance days, so that
        // the next Novo meets an existing record.
        if (primeira.getCurrentObject() == null) {
            estado("Novo", 2);
            preencher(() -> ((ContatoIntegerTextField) field(primeira, "txtDiasToleranciaMivumentacaoFutura")).setInteger(0));
            salva(primeira);
        }
        toolbar("Novo");
        // With a record already present, Novo must show the one-record message, which is answered
        // with OK.
        assertEquals("Só pode haver um registro cadastrado.", answer("Só pode haver", JOptionPane.OK_OPTION));
        onEdt(main::closeScreen);
        // The screen is reopened so that it loads the company's record before Editar.
        OpcoesEstoqueFrame tela = (OpcoesEstoqueFrame) UiTestSupport.openScreen(OpcoesEstoqueFrame.class.getName());
        estado("Editar", 1);
        ContatoIntegerTextField dias = field(tela, "txtDiasToleranciaMivumentacaoFutura");
        ContatoCheckBox volumes = field(tela, "chcCalcCriarVolAuto");
        ContatoTextField sugestao = field(tela, "txtCustomiSugCentroEst");
        // All three values are made invalid together: volumes are on with no packaging, tolerance
        // is 1000 days, and the suggestion contains 6.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlEmbalagem")).setAndShowCurrentObject(null);
            volumes.setSelected(true);
            dias.setInteger(1000);
            sugestao.setText("3;6/");
        });
        // Each refusal is cleared in turn, which pins the order of checks: packaging, then days,
        // then the digit range, then the allowed characters.
        recusa("Informe a embalagem.");
        preencher(() -> volumes.setSelected(false));
        recusa("Os dias de tolerância não podem ser superiores a 999 dias!");
        preencher(() -> dias.setInteger(30));
        recusa("A customização só pode conter números entre 0 e 5");
        // Every digit is within 0 to 5 here, but the comma is not an allowed character.
        preencher(() -> sugestao.setText("3,5/"));
        recusa("A customização só pode conter números e o caracteres ';' e '/' ");
        // The spaces are accepted and removed on save: " 3; 5/1 " is stored as "3;5/1".
        preencher(() -> sugestao.setText(" 3; 5/1 "));
        Long id = salva(tela);
        OpcoesEstoque salvo = buscarNoBanco(OpcoesEstoque.class, id);
        assertEquals("3;5/1", salvo.getCustomSugestCentEst());
        assertEquals(Integer.valueOf(30), salvo.getDiasDeToleranciaMovimentacaoFutura());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        onEdt(main::closeScreen);
    }
}
