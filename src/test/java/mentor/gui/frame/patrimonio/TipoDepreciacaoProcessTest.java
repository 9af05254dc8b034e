/*
 * Drives the depreciation type screen and the account pair panel inside it, which has its own Novo
 * and Salvar buttons apart from the main tool bar. The test stores two accounts directly, adds
 * them as one pair through the inner panel, saves the type with the main tool bar, compares the
 * stored pair by identificador and then deletes the type. Each step waits on the body panel state
 * (2 insert, 0 done) or on the dialog it expects before going on.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.tipodepreciacao.PlanoContaBemDeprFrame;
import mentor.gui.frame.patrimonio.tipodepreciacao.TipoDepreciacaoFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Depreciation types on their menu screen: each holds the pairs of accounts (accumulated
 * depreciation, depreciation expense) added on its inner tool bar.
 */
@Order(30)
class TipoDepreciacaoProcessTest {

    /**
     * Assigned from loggedIn before toolbar is used.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Stores an active account with the given codes through the core service and returns the saved
     * instance, which carries its generated identificador.
     */
    private static PlanoConta conta(String codigo, String reduzida, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setReduzida(reduzida);
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), c);
    }

    /**
     * With no account pair the type is refused; a pair missing its expense account is refused by
     * the inner tool bar; the complete pair, each account typed by its reduced code and shown by
     * its name, is kept and the type stored with it; deleted after.
     */
    @Test
    void tipoGuardaOParDeContas() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // Both accounts share the padded suffix but differ in prefix ("12", "33"), and their
        // reduced codes take different four-character windows of m: for m = "123456" they are
        // "51234" and "52345".
        PlanoConta acumulada = conta("12" + (m + "0000000").substring(0, 7), "5" + m.substring(0, 4), "Depr acumulada oth " + m);
        PlanoConta despesa = conta("33" + (m + "0000000").substring(0, 7), "5" + m.substring(1, 5), "Despesa depr oth " + m);

        TipoDepreciacaoFrame tela = (TipoDepreciacaoFrame) UiTestSupport.openScreen(TipoDepreciacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // The pair panel is a component of the frame, and its two search panels are looked up by
        // name inside it.
        PlanoContaBemDeprFrame contas = field(tela, "pnlPlanoContaBem");
        SearchEntityFrame pnlAcumulada = field(contas, "pnlPlanoContaDepreciacao");
        SearchEntityFrame pnlDespesa = field(contas, "pnlPlanoContaDespesa");
        onEdt(() -> descricao.setText("Linear oth " + m));
        toolbar("Salvar");
        // With no pair in the list the type is refused, and the screen stays in insert mode.
        answer("Informe os Tipos de Depreciação.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // The inner Novo is clicked on the event thread, apart from the main tool bar.
        onEdt(() -> button(contas, "Novo").doClick());
        // The reduced code is typed into the search panel; once the lookup finds the account its
        // description appears in the panel's custom text field.
        TelaCadastro.digitarCodigo(pnlAcumulada, acumulada.getReduzida());
        assertEquals("Depr acumulada oth " + m, pnlAcumulada.getTxtCustom().getText());
        click(button(contas, "Salvar"));
        // The inner Salvar refuses a pair with only the accumulated account.
        answer("Informe a Conta de Despesa com Depreciação!", JOptionPane.OK_OPTION);
        TelaCadastro.digitarCodigo(pnlDespesa, despesa.getReduzida());
        onEdt(() -> button(contas, "Salvar").doClick());
        // After the expense account the inner Salvar adds the pair to the panel's list; one entry
        // shows it was added once.
        assertEquals(1, contas.getList().size());

        toolbar("Salvar");
        // The wait also needs saving() false, so the current object is not read while the save
        // still runs; && binds tighter than ||, so an open dialog alone ends it too.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the type to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((TipoDepreciacao) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Cleared so the type is read from the database and not from the session cache.
        CoreBdUtil.getInstance().getSession().clear();
        TipoDepreciacao salvo = (TipoDepreciacao) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoDepreciacao.class), id);
        assertEquals("Linear oth " + m, salvo.getDescricao());
        assertEquals(1, salvo.getPlanoContaBemDepr().size());
        PlanoContaBemDepreciacao par = salvo.getPlanoContaBemDepr().get(0);
        // The stored pair is matched to each account by identificador, accumulated first, expense
        // second.
        assertEquals(acumulada.getIdentificador(), par.getPlanoContaDepreciacao().getIdentificador());
        assertEquals(despesa.getIdentificador(), par.getPlanoContaDespesa().getIdentificador());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Cleared again so the null proves the row is gone from the database.
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoDepreciacao.class), id));
        onEdt(main::closeScreen);
    }
}
