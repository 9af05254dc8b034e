/*
 * Drives the bank posting model screen through the main window's toolbar and the item panel's own
 * toolbar. The first test walks each refusal in order and then saves a model with one debit and
 * one credit item, reading the model back from the database afterwards. The second adds two items
 * and deletes the selected one. The third saves models directly and prints the listing for a range
 * of one model. Main toolbar state 2 is the insert mode reached by Novo, and 0 is the state after
 * a save or cancel; the item toolbar uses the same numbers for its own item.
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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ItemModeloLancamentoBancarioFrame;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.relatorios.ListatemModeloLancamentoBancario;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Basic data: the bank posting model with its debit and credit items.
 */
@Order(30)
class DadosBasicosModeloLancamentoProcessTest {

    /**
     * Main window from loggedIn, set before each test; the toolbar and state checks all go through
     * it.
     */
    private MainFrame main;

    /**
     * Up to nine digits from nanoTime, used to make codes and descriptions unique for one run.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Clicks the main toolbar button with this text, as opposed to the item panel's toolbar used
     * by item.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves, answers the expected refusal, and checks the screen is still in state 2, so the model
     * stays open for the next fix.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * After the click, an empty block runs on the event thread, so the caller goes on only once
     * that thread has reached it.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        click(button(barra, botao));
        onEdt(() -> { });
    }

    /**
     * Modelo de Lançamento Bancário: refused without a description ("Campo Descrição é
     * Obrigatório!") and without items ("Informe ao menos um item do modelo!"); an item without
     * debit/credit ("Informe se o Item é débito ou crédito!"), account ("Plano de Conta é
     * Obrigatório!"), managerial account ("Plano de Conta Gerencial é Obrigatório!") or history
     * ("Histórico Padronizado é Obrigatório!") is refused in its panel; with a debit item only the
     * model is refused ("O modelo precisa de ao menos um item a débito e um a crédito!"); with a
     * credit item too it saves (description upper-cased) with both items.
     */
    @Test
    void modeloComItemADebitoEACredito() throws Exception {
        // Each reference entity below is saved directly and then set in the item panel's finders.
        String m = marca();
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // "7" plus the marker's first four digits, e.g. "71234" for marker "123456789".
        gerencial.setCodigo("7" + m.substring(0, 4));
        gerencial.setDescricao("Banco dbp2 " + m);
        gerencial.setAtivo((short) 1);
        gerencial.setMarca(0);
        gerencial.setDataCadastro(new Date());
        gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        gerencial = TelaCadastro.salvar(gerencial);
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("TARIFA dbp2 " + m);
        historico.setCodigo(m.substring(0, 4));
        historico.setDataCadastro(new Date());
        historico.setEmpresa(StaticObjects.getLogedEmpresa());
        historico = TelaCadastro.salvar(historico);
        PlanoConta[] contas = new PlanoConta[2];
        for (int i = 0; i < 2; i++) {
            PlanoConta conta = new PlanoConta();
            // Padding with zeros keeps six digits even for a short marker; for marker "123456789"
            // the codes are "260123456" and "261123456".
            conta.setCodigo("26" + i + (m + "000000").substring(0, 6));
            conta.setDescricao("Conta " + i + " dbp2 " + m);
            // i + 3 is added as numbers before the concatenation, so the reduced codes start with
            // 3 and 4, e.g. "31234" and "41234".
            conta.setReduzida((i + 3 + m).substring(0, 5));
            conta.setAtivo((short) 1);
            conta.setTipoConta((short) 1);
            contas[i] = TelaCadastro.salvar(conta);
        }
        ModeloLancamentoBancarioFrame tela = (ModeloLancamentoBancarioFrame) UiTestSupport.openScreen(ModeloLancamentoBancarioFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The refusals come in this order: description first, then items, so each missing field is
        // added just before the next save.
        recusa("Campo Descrição é Obrigatório!");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText("Tarifas dbp2 " + m));
        recusa("Informe ao menos um item do modelo!");

        ItemModeloLancamentoBancarioFrame itens = field(tela, "pnlItens");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        SearchEntityFrame conta = field(itens, "pnlPlanoConta");
        SearchEntityFrame contaGerencial = field(itens, "pnlPlanoContaGerencial");
        SearchEntityFrame hist = field(itens, "pnlHistorico");
        ContatoRadioButton devedor = field(itens, "rdbDevedor");
        ContatoRadioButton credor = field(itens, "rdbCredor");
        // gerencial and historico are reassigned above, so these copies exist to let the lambdas
        // below capture them.
        PlanoContaGerencial g = gerencial;
        HistoricoPadrao h = historico;
        item(barra, "Novo");
        waitUntil(() -> barra.getState() == 2, "a new item");
        // The item saves below each fail on the next missing field: debit or credit, account,
        // managerial account, history.
        item(barra, "Salvar");
        answer("Informe se o Item é débito ou crédito!", JOptionPane.OK_OPTION);
        onEdt(() -> devedor.setSelected(true));
        item(barra, "Salvar");
        answer("Plano de Conta é Obrigatório!", JOptionPane.OK_OPTION);
        onEdt(() -> conta.setAndShowCurrentObject(contas[0]));
        item(barra, "Salvar");
        answer("Plano de Conta Gerencial é Obrigatório!", JOptionPane.OK_OPTION);
        onEdt(() -> contaGerencial.setAndShowCurrentObject(g));
        item(barra, "Salvar");
        answer("Histórico Padronizado é Obrigatório!", JOptionPane.OK_OPTION);
        onEdt(() -> hist.setAndShowCurrentObject(h));
        item(barra, "Salvar");
        // State 0 on the item toolbar means the debit item went into the table.
        waitUntil(() -> barra.getState() == 0, "the debit item kept");
        // One debit item alone still fails the model's own save.
        recusa("O modelo precisa de ao menos um item a débito e um a crédito!");

        // The second item is credit and uses the second account, so the check at the end can tell
        // the two apart.
        item(barra, "Novo");
        waitUntil(() -> barra.getState() == 2, "a new item");
        onEdt(() -> {
            credor.setSelected(true);
            conta.setAndShowCurrentObject(contas[1]);
            contaGerencial.setAndShowCurrentObject(g);
            hist.setAndShowCurrentObject(h);
        });
        item(barra, "Salvar");
        waitUntil(() -> barra.getState() == 0, "the credit item kept");
        ContatoTable tabela = field(itens, "tblItemModeloLancamento");
        assertEquals(2, tabela.getRowCount());

        // Counts earlier non-dialog messages so that only one raised by this save ends the wait
        // below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends on a finished save (state 0, not saving), on a dialog, or on a new
        // message, so a failure does not wait out the timeout.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the model saved");
        if (messageDialog() != null) {
            // A dialog here means the save failed; its text, as answer returns it, becomes the
            // failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((ModeloLancBancario) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session makes the lookup below load what was stored rather than an object
        // already held in it.
        CoreBdUtil.getInstance().getSession().clear();
        ModeloLancBancario salvo = (ModeloLancBancario) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ModeloLancBancario.class), id);
        // Typed as "Tarifas dbp2 …", stored upper-cased.
        assertEquals("TARIFAS DBP2 " + m, salvo.getDescricao());
        assertEquals(2, salvo.getItemModeloLancBancario().size());
        for (ItemModeloLancBancario i : salvo.getItemModeloLancBancario()) {
            // debCred indexes the accounts array: debit (0) was given contas[0] and credit (1)
            // contas[1].
            assertEquals(contas[i.getDebCred()].getIdentificador(), i.getPlanoConta().getIdentificador());
            assertEquals(h.getIdentificador(), i.getHistoricoPadrao().getIdentificador());
        }
        onEdt(main::closeScreen);
    }

    /**
     * Modelo de Lançamento Bancário: with a debit and a credit item in the table, clicking the
     * debit row and deleting the item drops that item and keeps the credit one.
     */
    @Test
    void excluiOItemClicadoNaTabela() throws Exception {
        String m = marca();
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("7" + m.substring(0, 4));
        gerencial.setDescricao("Banco dbx " + m);
        gerencial.setAtivo((short) 1);
        gerencial.setMarca(0);
        gerencial.setDataCadastro(new Date());
        gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial g = TelaCadastro.salvar(gerencial);
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("TARIFA dbx " + m);
        historico.setCodigo(m.substring(0, 4));
        historico.setDataCadastro(new Date());
        historico.setEmpresa(StaticObjects.getLogedEmpresa());
        HistoricoPadrao h = TelaCadastro.salvar(historico);
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("27" + (m + "000000").substring(0, 6));
        conta.setDescricao("Conta dbx " + m);
        conta.setReduzida(("5" + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta c = TelaCadastro.salvar(conta);
        ModeloLancamentoBancarioFrame tela = (ModeloLancamentoBancarioFrame) UiTestSupport.openScreen(ModeloLancamentoBancarioFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ItemModeloLancamentoBancarioFrame itens = field(tela, "pnlItens");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        SearchEntityFrame pnlConta = field(itens, "pnlPlanoConta");
        SearchEntityFrame contaGerencial = field(itens, "pnlPlanoContaGerencial");
        SearchEntityFrame hist = field(itens, "pnlHistorico");
        ContatoRadioButton devedor = field(itens, "rdbDevedor");
        ContatoRadioButton credor = field(itens, "rdbCredor");
        // Adds a debit item and then a credit item with the same account, managerial account and
        // history, so they differ only in debit or credit.
        for (ContatoRadioButton tipo : new ContatoRadioButton[]{devedor, credor}) {
            item(barra, "Novo");
            waitUntil(() -> barra.getState() == 2, "a new item");
            onEdt(() -> {
                tipo.setSelected(true);
                pnlConta.setAndShowCurrentObject(c);
                contaGerencial.setAndShowCurrentObject(g);
                hist.setAndShowCurrentObject(h);
            });
            item(barra, "Salvar");
            waitUntil(() -> barra.getState() == 0, "the item kept");
        }
        ContatoTable tabela = field(itens, "tblItemModeloLancamento");
        // Row 0 is the debit item, added first.
        onEdt(() -> tabela.setRowSelectionInterval(0, 0));
        item(barra, "Excluir");
        answer("Deseja realmente excluir o item?", JOptionPane.YES_OPTION);
        // Ends on one item left or on a dialog, which is turned into a failure below.
        waitUntil(() -> itens.getList().size() == 1 || messageDialog() != null, "the item deleted");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The credit item, debCred 1, is the one kept.
        assertEquals(Short.valueOf((short) 1), ((ItemModeloLancBancario) itens.getList().get(0)).getDebCred());
        // The model was never saved; cancelling and confirming returns to state 0 so nothing
        // remains.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the model dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Modelo Lancamento Bancario: refused without the initial code ("Informe o código
     * inicial."); from one model of its own to the same one it lists that model with its debit
     * item's account and history, and not another model of its own.
     */
    @Test
    void listaOsModelosDaFaixaComSeusItens() throws Exception {
        // Here the models are built and saved directly, without the screen, each with one debit
        // item on the same account and history.
        String m = marca();
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("TARIFA LM " + m);
        historico.setEmpresa(StaticObjects.getLogedEmpresa());
        historico.setDataCadastro(new Date());
        historico = TelaCadastro.salvar(historico);
        PlanoConta conta = new PlanoConta();
        // Account code "8." plus the full marker, e.g. "8.123456789"; the reduced code is the
        // marker's first five digits.
        conta.setCodigo("8." + m);
        conta.setReduzida(m.substring(0, 5));
        conta.setDescricao("DESPESAS BANCARIAS LM " + m);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta = TelaCadastro.salvar(conta);
        ModeloLancBancario[] modelos = new ModeloLancBancario[2];
        for (int i = 0; i < 2; i++) {
            ModeloLancBancario modelo = new ModeloLancBancario();
            modelo.setDescricao("MODELO LM " + i + " " + m);
            modelo.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemModeloLancBancario item = new ItemModeloLancBancario();
            item.setModeloLancBancario(modelo);
            item.setDebCred((short) 0);
            item.setPlanoConta(conta);
            item.setHistoricoPadrao(historico);
            modelo.getItemModeloLancBancario().add(item);
            // The saved copies carry the identifiers that the listing's code range uses.
            modelos[i] = TelaCadastro.salvar(modelo);
        }
        ListatemModeloLancamentoBancario tela = (ListatemModeloLancamentoBancario) UiTestSupport.openScreen(ListatemModeloLancamentoBancario.class.getName());
        String texto;
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            // With no initial code, OK is refused before anything prints.
            click(imprimir.getBtnOk());
            answer("Informe o código inicial.", JOptionPane.OK_OPTION);
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            ContatoIntegerTextField inicial = field(tela, "txtCodigoInicial");
            ContatoIntegerTextField fim = field(tela, "txtCodigoFinal");
            onEdt(() -> {
                // Start and end are both the first model's id, so the range holds that model
                // alone.
                inicial.setInteger(modelos[0].getIdentificador().intValue());
                fim.setInteger(modelos[0].getIdentificador().intValue());
            });
            // The printed texts are joined into one string so each check can look for its phrase
            // anywhere.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the bank posting models listing"));
        } finally {
            // The screen closes before the checks run, so it closes even when printing fails.
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("MODELO LM 0 " + m), texto);
        // The debit item's account and history must print with the model.
        assertTrue(texto.contains("DESPESAS BANCARIAS LM " + m) && texto.contains("TARIFA LM " + m), texto);
        // The second model's id is outside the one-id range.
        assertFalse(texto.contains("MODELO LM 1 " + m), texto);
    }
}
