/*
 * Tests the single store-credit settings record of the logged company. The test first makes sure
 * one exists, then reopens the screen to see it loaded. It checks that Novo is refused, then adds
 * an item in edit mode and compares the stored item list with the count taken before. daEmpresa is
 * the database read used at each step.
 */
package mentor.gui.frame.nfce;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemParamCreditoLoja;
import com.touchcomp.basementor.model.vo.ParamCreditoLoja;

import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfce.paramcreditoloja.ParametrizacaoCreditoLojaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The store-credit settings of the company: one record per company, shown on opening, whose
 * items (last purchase day and due day) are added from the screen.
 */
@Order(30)
class NfceCreditoLojaProcessTest {

    private static ParamCreditoLoja daEmpresa() throws Exception {
        // Clearing the session drops objects loaded earlier, so the query below reads the record
        // as stored now and not a copy kept from a previous read.
        CoreBdUtil.getInstance().getSession().clear();
        // The lookup is a unique result by company, which matches the one-record-per-company rule
        // this test checks.
        return (ParamCreditoLoja) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ParamCreditoLoja.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
    }

    /**
     * With the company's record stored (made here on a new database), a second one is refused
     * ("Só pode haver um registro cadastrado."); the record opens with the screen, and an item added
     * with its dates is stored with it.
     */
    @Test
    void umaParametrizacaoPorEmpresaComSeusItens() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(ParametrizacaoCreditoLojaFrame.class.getName());
        // On a database without the record, Novo followed by a save creates one with the screen's
        // defaults; state 2 is insert mode.
        if (daEmpresa() == null) {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            salva(tela);
        }
        // From here on the record exists, either found or just created.
        ParamCreditoLoja existente = daEmpresa();
        onEdt(main::closeScreen);
        // The screen is closed and opened again so the assertion below sees the record that
        // opening loads by itself.
        tela = (BasePanel) UiTestSupport.openScreen(ParametrizacaoCreditoLojaFrame.class.getName());
        assertEquals(existente.getIdentificador(), ((ParamCreditoLoja) tela.getCurrentObject()).getIdentificador());
        // The item count before the change; the new item is expected at this index and the stored
        // list at this size plus one.
        int antes = existente.getItens().size();

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        answer("Só pode haver um registro cadastrado.", JOptionPane.OK_OPTION);
        // After the refusal the panel stays in state 0, neither insert (2) nor edit (1).
        assertEquals(0, main.getBodyPanel().getCurrentState());

        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Date ultimaCompra = data.parse("25/11/2026");
        Date vencimento = data.parse("10/12/2026");
        // tela is reassigned above, so the lambda needs this effectively final copy.
        BasePanel aberta = tela;
        onEdt(() -> {
            aberta.clearScreen();
            // The record is cleared and reloaded by its key so that Editar starts from the stored
            // record.
            aberta.findFromPrimaryKey(existente.getIdentificador());
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        ContatoTable itens = field(tela, "tblItens");
        click((AbstractButton) field(tela, "btnPesquisarCategoriaPessoa"));
        // Clicking this button is what adds a row to tblItens; the wait expects exactly one more,
        // for example 2 items becoming 3.
        waitUntil(() -> itens.getObjects().size() == antes + 1, "the new item");
        // The new item is appended, so with antes = 2 it is the third row, index 2.
        ItemParamCreditoLoja novo = (ItemParamCreditoLoja) itens.getObjects().get(antes);
        // The dates are set on the item object itself, not through the table cells, before the
        // save stores them.
        novo.setDataFinalCompra(ultimaCompra);
        novo.setDataVencimento(vencimento);
        salva(tela);

        List<ItemParamCreditoLoja> salvos = daEmpresa().getItens();
        assertEquals(antes + 1, salvos.size());
        // The new item is found by its two dates rather than by position, since the stored order
        // is not assumed.
        assertTrue(salvos.stream().anyMatch(i -> vencimento.equals(i.getDataVencimento()) && ultimaCompra.equals(i.getDataFinalCompra())));
        onEdt(main::closeScreen);
    }
}
