/*
 * Drives the phase formulation screen through the Swing UI to check that a phase whose item was
 * deleted can be added again. A route with two phases is stored directly, then picked on a new
 * formulation so the item panel lists one item per phase. The first item is deleted, and Novo in
 * the item toolbar opens the excluded phases dialog, whose combo offers only that phase. After the
 * item is confirmed and the formulation saved, the session is cleared and the stored formulation
 * is read back to check that both phase orders have an item. The fase and item helpers come from
 * the sibling formulation test.
 */
package mentor.gui.frame.pcp;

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
import static mentor.gui.frame.pcp.PcpFormulacaoFasesProcessTest.fase;
import static mentor.gui.frame.pcp.PcpFormulacaoFasesProcessTest.item;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.formulacaofases.FasesProdutivasExcluidasFrame;
import mentor.gui.frame.pcp.formulacaofases.FormulacaoFasesFrame;
import mentor.gui.frame.pcp.formulacaofases.ItemFormulacaoFasesFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The items of a phase formulation: a phase whose item was removed comes back through the
 * excluded phases dialog (Fases Produtivas Excluídas).
 */
@Order(30)
class PcpFormulacaoFasesItensProcessTest {

    /**
     * Scans every open window for a showing excluded phases dialog; null means it is not up yet,
     * which is the condition waitUntil checks after Novo is clicked.
     */
    private static FasesProdutivasExcluidasFrame excluidas() {
        for (Window w : Window.getWindows()) {
            if (w instanceof FasesProdutivasExcluidasFrame && w.isShowing()) {
                return (FasesProdutivasExcluidasFrame) w;
            }
        }
        return null;
    }

    /**
     * The route of two phases picked, the first phase's item is deleted; Novo item then offers
     * that phase alone in the excluded phases dialog, and confirmed it becomes the new item;
     * saved, the formulation stores an item for each phase.
     */
    @Test
    void faseExcluidaVoltaPeloDialogo() throws Exception {
        MainFrame main = loggedIn();
        // A clock-based marker keeps this run's descriptions apart from earlier ones: a nanoTime
        // of 12345678901234 gives "pcp 678901234".
        String m = "pcp " + System.nanoTime() % 1000000000L;
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        fase(roteiro, "Dobra " + m, (short) 1);
        fase(roteiro, "Pintura " + m, (short) 2);
        // The route and its two phases are stored before the screen opens, so the id search below
        // can find it.
        RoteiroProducao salvo = salvar(roteiro);

        FormulacaoFasesFrame tela = (FormulacaoFasesFrame) UiTestSupport.openScreen(FormulacaoFasesFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Runs an empty task through onEdt so events queued by the switch to insert mode are
        // handled before the route is searched.
        onEdt(() -> { });
        pesquisarPorId(field(tela, "btnRoteiroProducao"), salvo.getIdentificador());
        ItemFormulacaoFasesFrame itens = field(tela, "pnlItensFormulacao");
        // Picking the route fills the item panel with one item per phase, so the wait ends only
        // when both are listed.
        waitUntil(() -> itens.getList() != null && itens.getList().size() == 2, "the items of the route's phases");
        ContatoToolbarItens barra = itens.getToolbarItensBasicButtons1();
        // The current item must be the phase of order 1 (Dobra), since that is the one deleted
        // next.
        assertEquals("Dobra " + m, ((ItemFormulacaoFases) itens.getCurrentObject()).getFaseProdutiva().getCelulaProdutiva().getDescricao());
        click(button(barra, "Excluir"));
        // Excluir asks for confirmation, and answering yes removes the item, leaving one in the
        // list.
        answer("Deseja realmente excluir o item?", JOptionPane.YES_OPTION);
        waitUntil(() -> itens.getList().size() == 1, "the item deleted");

        click(button(barra, "Novo"));
        waitUntil(() -> excluidas() != null, "the excluded phases dialog");
        FasesProdutivasExcluidasFrame dialogo = excluidas();
        ContatoComboBox fases = field(dialogo, "cmbFases");
        // Only the deleted phase is offered, because Pintura still has its item.
        assertEquals(1, fases.getItemCount());
        assertEquals("Dobra " + m, String.valueOf(((com.touchcomp.basementor.model.vo.FaseProdutiva) fases.getItemAt(0)).getCelulaProdutiva().getDescricao()));
        onEdt(() -> fases.setSelectedIndex(0));
        click((ContatoButton) field(dialogo, "btnConfirmar"));
        waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        waitUntil(() -> itens.getCurrentObject() != null
                && ((ItemFormulacaoFases) itens.getCurrentObject()).getFaseProdutiva() != null, "the new item of the phase");
        // item asserts that Salvar is enabled, clicks it and fails on any message dialog, so the
        // new item is kept in the panel list.
        item(barra, "Salvar");
        waitUntil(() -> itens.getList().size() == 2, "the item back in the list");

        // Counts the messages shown so far; any new one after saving means the save was refused.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Waits for whichever comes first: back to state 0 with no save running, an error dialog,
        // or a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the formulation to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // An unchanged count shows that no warning was raised, and the message list becomes the
        // failure text otherwise.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((FormulacaoFases) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        // Clearing the session drops cached objects, so the find below reads what was actually
        // stored.
        CoreBdUtil.getInstance().getSession().clear();
        FormulacaoFases lida = (FormulacaoFases) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(FormulacaoFases.class), id);
        // Each stored item's phase order is collected and sorted, so list order does not matter; 1
        // and 2 mean both phases have an item.
        List<Short> ordens = lida.getItemFormulacaoFases().stream().map(i -> i.getFaseProdutiva().getNumeroOrdem()).sorted().collect(Collectors.toList());
        assertEquals(List.of((short) 1, (short) 2), ordens);
    }
}
