/*
 * Drives one end-to-end scenario. It seeds the billing option, two order situations and an order,
 * then moves the order to the new situation on the situation-maintenance screen and saves. That
 * save raises the log dialog, which `logDoPedido` finds by scanning the open windows. The test
 * polls with `waitUntil` wherever the UI answers later than the click. After the dialog closes,
 * the session is cleared so the final queries read the stored log and order rather than objects
 * the session still holds.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The order's situation log (SubLogPedidoFrame), which the maintenance of the orders' situations
 * opens when an order moves to a situation that asks for an observation.
 */
class VendasLogPedidoProcessTest {

    /**
     * An order moved to a situation that asks for an observation: on Salvar the log of the order
     * opens, the new log shows the situation and the logged user; an observation of less than 10
     * letters is refused ("Observação deve possuir ao menos 10 caracteres."), a longer one is kept
     * and edited, and once the log is closed the order is stored in its new situation with that
     * log.
     */
    @Test
    void situacaoQuePedeObservacaoGuardaOLogDoPedido() throws Exception {
        // The returned frame is used at the end to wait for the body panel to return to state 0
        // and to close the screen.
        MainFrame main = UiTestSupport.loggedIn();
        OpcoesFaturamento opcoes = VendasFaturamentoProcessTest.opcoesFaturamento();
        // Only an unset option is filled in; a value already stored is left as configured.
        if (opcoes.getAtualizarPedidoManSitPed() == null) {
            opcoes.setAtualizarPedidoManSitPed((short) 0);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // A suffix below 1,000,000 keeps the situation names and observation texts distinct
        // between runs: for example, a nanoTime of 12345678901 gives 678901.
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos aberto = VendasFaturamentoProcessTest.situacao("EM ABERTO " + n);
        SituacaoPedidos conferido = VendasFaturamentoProcessTest.situacao("CONFERIDO " + n);
        // The flag is set on the target situation only, so that only the move into it asks for a
        // log; the instance returned by `salvar` is the one compared in every later check.
        conferido.setInserirObservacao(1);
        SituacaoPedidos comObservacao = TelaCadastro.salvar(conferido);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        pedido.setSituacaoPedido(aberto);
        Pedido doPedido = TelaCadastro.salvar(pedido);

        ManutencaoSitPedidosFrame tela = TelaCadastro.abrir(ManutencaoSitPedidosFrame.class);
        // Insert mode is needed before filtering and applying situations on this screen.
        TelaCadastro.novo();
        ContatoComboBox situacoes = field(tela, "cmbSituacaoPedido");
        onEdt(() -> situacoes.setSelectedItem(aberto));
        click(field(tela, "btnFiltrar"));
        ContatoTable pedidos = field(tela, "tblPedidos");
        // `linha` gives a model index, or a negative value while the order is not yet listed, so
        // this loop waits for the filter to fill the table.
        waitUntil(() -> VendasFaturamentoProcessTest.linha(pedidos, doPedido) >= 0, "the order in its situation");
        onEdt(() -> {
            // Selection works on view indices, so the model index is converted in case the table
            // is sorted.
            int linha = pedidos.convertRowIndexToView(VendasFaturamentoProcessTest.linha(pedidos, doPedido));
            pedidos.setRowSelectionInterval(linha, linha);
            // The new situation is chosen in the same EDT task as the row selection, so
            // `btnAplicarSitPed` sees both.
            situacoes.setSelectedItem(comObservacao);
        });
        click(field(tela, "btnAplicarSitPed"));
        // Rows are maps keyed by column names; the order's `SITUACAO_PEDIDO` entry changing to the
        // new situation shows that the grid took it before the save.
        waitUntil(() -> comObservacao.equals(((HashMap) pedidos.getObjects().get(VendasFaturamentoProcessTest.linha(pedidos, doPedido))).get("SITUACAO_PEDIDO")),
                "the new situation applied");
        // This main-toolbar save opens the log dialog.
        toolbar("Salvar");

        waitUntil(() -> logDoPedido() != null, "the order's log");
        JDialog janela = logDoPedido();
        // The dialog's content pane is the log frame itself, whose private fields are reached
        // through `field`.
        SubLogPedidoFrame log = (SubLogPedidoFrame) janela.getContentPane();
        ContatoToolbarItens barra = field(log, "contatoToolbarItens1");
        ContatoTextArea observacao = field(log, "txtObsUsuario");
        click(button(barra, "Novo"));
        // State 2 is the state the log toolbar reaches after Novo; the same state is checked after
        // the refusal.
        waitUntil(() -> barra.getState() == 2, "a new log");
        assertEquals(comObservacao, ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) field(log, "pnlSituacaoPedidos")).getCurrentObject());
        assertEquals(StaticObjects.getUsuario(), ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) field(log, "pnlUsuario")).getCurrentObject());
        // "Conferido" has 9 characters, one fewer than the 10 the refusal asks for.
        preencher(() -> observacao.setText("Conferido"));
        click(button(barra, "Salvar"));
        answer("Observação deve possuir ao menos 10 caracteres.", JOptionPane.OK_OPTION);
        // After the refusal the toolbar stays in state 2, so the same new log can be retried
        // without pressing Novo again.
        assertEquals(2, barra.getState());
        // "Conferido por " alone has 14 characters, so this text passes the check.
        preencher(() -> observacao.setText("Conferido por " + n));
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 && log.getList().size() == 1, "the log kept");
        // Editing must replace the kept log, not add one: after its save the list size is checked
        // again to be 1.
        click(button(barra, "Editar"));
        waitUntil(() -> barra.getState() == 1, "the log edited");
        preencher(() -> observacao.setText("Conferido e separado por " + n));
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0, "the edited log kept");
        assertEquals(1, log.getList().size());
        // Closing the dialog lets the pending save of the orders finish; the next wait covers both
        // the body state and any save still running.
        onEdt(janela::dispose);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the orders saved");

        mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().clear();
        // The query matches the log's `pedido` property against the order. The result is copied
        // into a list before it is indexed.
        List<LogPedido> logs = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(LogPedido.class),
                "pedido", doPedido, 0, null, true));
        // Two saves of the log in the dialog must leave a single stored row.
        assertEquals(1, logs.size());
        LogPedido salvo = logs.get(0);
        assertEquals("Conferido e separado por " + n, salvo.getObservacaoUsuario());
        assertEquals(comObservacao, salvo.getSituacaoAtual());
        assertEquals(StaticObjects.getUsuario(), salvo.getUsuario());
        assertEquals(comObservacao, TelaCadastro.buscarNoBanco(Pedido.class, doPedido.getIdentificador()).getSituacaoPedido());
        onEdt(main::closeScreen);
    }

    /**
     * Returns the first showing dialog whose content pane is the log frame, or null when there is
     * none. Disposed or hidden dialogs fail `isShowing` and are skipped.
     */
    private static JDialog logDoPedido() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof SubLogPedidoFrame) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
