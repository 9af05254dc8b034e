/*
 * Checks the asset options screen, which keeps one record per logged company holding a profit
 * account and a loss account. Two accounts are saved directly. The record is created through the
 * screen when none is shown, then edited to set both accounts and read back by company. A second
 * Novo must then be refused. Every save goes through salvarCom, which first proves that saving
 * without the loss account is refused and leaves the screen's state unchanged.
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
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.PlanoConta;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.opcoespatrimonio.OpcoesPatrimonioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The company's asset options (one record per company) on their menu screen.
 */
@Order(30)
class OpcoesPatrimonioProcessTest {

    /**
     * The test's main frame, set at its start and used by toolbar and salvarCom.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves an account directly through the DAO layer with the given code and description, and
     * with the active flag and type both set to 1.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), c);
    }

    private void salvarCom(SearchEntityFrame pnlLucro, SearchEntityFrame pnlPrejuizo, PlanoConta lucro, PlanoConta prejuizo) throws Exception {
        // The state before saving, 2 in insert mode and 1 in edit mode, must still hold after the
        // refused save.
        int estado = main.getBodyPanel().getCurrentState();
        onEdt(() -> {
            pnlLucro.setAndShowCurrentObject(lucro);
            pnlPrejuizo.setAndShowCurrentObject(null);
        });
        toolbar("Salvar");
        answer("Favor informar o Plano de Conta de Prejuizos!", JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
        onEdt(() -> pnlPrejuizo.setAndShowCurrentObject(prejuizo));
        toolbar("Salvar");
        // Either the save completes, back in state 0 with no save running, or a message dialog
        // appears. That dialog's text, as answer returns it, becomes the failure message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the options to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * The options are saved for the logged company (created when it has none), refused without
     * the loss account; edited, they keep the new profit and loss accounts; a second record for
     * the company is refused on Novo.
     */
    @Test
    void umaOpcaoPorEmpresaComContasDeLucroEPrejuizo() throws Exception {
        main = loggedIn();
        // m gives each run its own codes. It is padded right with zeros and cut to seven
        // characters, so 4521 gives 4521000 and the codes 414521000 and 424521000.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PlanoConta lucro = conta("41" + (m + "0000000").substring(0, 7), "Ganho alienacao oth " + m);
        PlanoConta prejuizo = conta("42" + (m + "0000000").substring(0, 7), "Perda alienacao oth " + m);

        OpcoesPatrimonioFrame tela = (OpcoesPatrimonioFrame) UiTestSupport.openScreen(OpcoesPatrimonioFrame.class.getName());
        SearchEntityFrame pnlLucro = field(tela, "entityPlanoContaLucro");
        SearchEntityFrame pnlPrejuizo = field(tela, "entityPlanoContaPrejuizo");
        // Only a company without options gets a new record. It is saved with the two accounts
        // swapped, so the edit below must change both for the checks to pass.
        if (tela.getCurrentObject() == null) {
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            salvarCom(pnlLucro, pnlPrejuizo, prejuizo, lucro);
        }
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        salvarCom(pnlLucro, pnlPrejuizo, lucro, prejuizo);
        CoreBdUtil.getInstance().getSession().clear();
        // Read back by company, since the screen allows one record per company.
        OpcoesPatrimonio salva = (OpcoesPatrimonio) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesPatrimonio(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        assertEquals(lucro.getIdentificador(), salva.getPlanoContaLucro().getIdentificador());
        assertEquals(prejuizo.getIdentificador(), salva.getPlanoContaPrejuizo().getIdentificador());
        toolbar("Novo");
        answer("Só pode haver uma Opção de Patrimonio cadastrada por empresa.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
