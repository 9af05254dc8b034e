/*
 * Builds an order whose three expeditions are saved with one of them billed. It finds the order in
 * the order situation maintenance screen by filtering on the order's situation, opens the row's
 * popup with a synthesized right-click and takes "Saída Pedidos(Notas)". The expedition dialog is
 * checked against the ids of the unbilled expeditions, refused once with nothing selected, then
 * confirmed with a row selected. Both helpers poll the open windows and return null while nothing
 * matches, so the test calls them inside waitUntil before using their result.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.gui.frame.vendas.pedido_1.SelecionarExpedicaoPanel;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manutenção Situação Pedidos → popup "Saída Pedidos(Notas)" of an order shipped in several
 * expeditions: the program asks which expedition goes out ({@link SelecionarExpedicaoPanel}).
 */
@Order(30)
class VendasSaidaPedidosProcessTest {

    /**
     * Returns the first showing SelecionarExpedicaoPanel among all open windows. The dialog opens
     * only after the popup item is clicked, so a null here just means it has not appeared yet.
     */
    private static SelecionarExpedicaoPanel escolha() {
        for (Window w : Window.getWindows()) {
            if (w instanceof SelecionarExpedicaoPanel && w.isShowing()) {
                return (SelecionarExpedicaoPanel) w;
            }
        }
        return null;
    }

    /**
     * Finds a popup item whose text equals the given text exactly. It looks first in the popup
     * menus on the menu selection manager's selected path, then in any showing JPopupMenu inside a
     * showing window, and returns null when neither holds the item.
     */
    static JMenuItem opcao(String texto) {
        for (MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (m instanceof JPopupMenu) {
                for (MenuElement e : m.getSubElements()) {
                    if (e instanceof JMenuItem && texto.equals(((JMenuItem) e).getText())) {
                        return (JMenuItem) e;
                    }
                }
            }
        }
        // Second pass, for a popup that is not on the selected path: each showing window is
        // searched for a showing JPopupMenu, and that menu is searched for the item.
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JPopupMenu p = UiTestSupport.find(w, JPopupMenu.class, x -> x.isShowing());
                if (p != null) {
                    JMenuItem i = UiTestSupport.find(p, JMenuItem.class, x -> texto.equals(x.getText()));
                    if (i != null) {
                        return i;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An order with one expedition billed and two not: "Saída Pedidos(Notas)" lists the two not
     * billed to choose from; Confirmar with none chosen asks for one ("Primeiro, selecione uma
     * Expedição!"); with one chosen the dialog closes and, that expedition having no invoice
     * authorised, the order is not released ("Alguns pedidos não puderam ser liberados").
     */
    @Test
    void saidaPedeAExpedicaoEntreAsNaoFaturadas() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        VendasFaturamentoProcessTest.opcoesFaturamento();
        String m = TelaCadastro.marca();
        // The situation and the billed invoice both carry the mark m, so filtering on this new
        // situation reaches this run's order.
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("EXPEDIDO " + m);
        NotaFiscalPropria faturada = FiscalDocumentosProcessTest.notaPropria(m, "EXPEDICAO " + m);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        pedido.setSituacaoPedido(situacao);
        // Three expeditions are created, and only the first (i == 0) is tied to the billed
        // invoice; the other two have none, and they are the ones the dialog must offer.
        for (int i = 0; i < 3; i++) {
            Expedicao e = new Expedicao();
            e.setPedido(pedido);
            e.setDataCadastro(new Date());
            e.setConferida(0);
            e.setNotaFiscalPropria(i == 0 ? faturada : null);
            pedido.getExpedicao().add(e);
        }
        // Expedition ids exist only after saving, so the unbilled set is collected from the saved
        // order, not from the objects built above.
        Pedido doPedido = TelaCadastro.salvar(pedido);
        Set<Long> naoFaturadas = new HashSet<>();
        for (Expedicao e : doPedido.getExpedicao()) {
            if (e.getNotaFiscalPropria() == null) {
                naoFaturadas.add(e.getIdentificador());
            }
        }
        assertEquals(2, naoFaturadas.size());

        ManutencaoSitPedidosFrame tela = TelaCadastro.abrir(ManutencaoSitPedidosFrame.class);
        TelaCadastro.novo();
        ContatoComboBox situacoes = field(tela, "cmbSituacaoPedido");
        onEdt(() -> situacoes.setSelectedItem(situacao));
        click(field(tela, "btnFiltrar"));
        ContatoTable pedidos = field(tela, "tblPedidos");
        // linha gives the order's model row, or a negative value while the filtered table does not
        // hold it yet; the view row is derived from it below.
        waitUntil(() -> VendasFaturamentoProcessTest.linha(pedidos, doPedido) >= 0, "the order in its situation");
        onEdt(() -> {
            int linha = pedidos.convertRowIndexToView(VendasFaturamentoProcessTest.linha(pedidos, doPedido));
            pedidos.setRowSelectionInterval(linha, linha);
            java.awt.Rectangle r = pedidos.getCellRect(linha, 0, true);
            // A MOUSE_CLICKED event with BUTTON3 and popupTrigger true, placed two pixels inside
            // the first cell of the selected row. It is handed straight to every mouse listener of
            // the table on the EDT, so the table's popup handler runs.
            MouseEvent clique = new MouseEvent(pedidos, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3);
            for (java.awt.event.MouseListener l : pedidos.getMouseListeners()) {
                l.mouseClicked(clique);
            }
        });
        waitUntil(() -> opcao("Saída Pedidos(Notas)") != null, "the order's popup");
        JMenuItem saida = opcao("Saída Pedidos(Notas)");
        onEdt(() -> saida.getParent().setVisible(false));
        click(saida);

        waitUntil(() -> escolha() != null, "the choice of expedition");
        SelecionarExpedicaoPanel dialogo = escolha();
        ContatoTable expedicoes = field(dialogo, "tblExpedicao");
        Set<Long> listadas = new HashSet<>();
        for (Object o : expedicoes.getObjects()) {
            listadas.add(((Expedicao) o).getIdentificador());
        }
        // The ids are compared as sets, so the dialog's row order does not matter; the billed
        // expedition must be absent.
        assertEquals(naoFaturadas, listadas);

        // Taking the message count before the click makes index avisos the first message raised by
        // this Confirmar.
        int avisos = otherMessages.size();
        click(button(dialogo.getContentPane(), "Confirmar"));
        waitUntil(() -> otherMessages.size() > avisos, "the choice asked for");
        assertEquals("Primeiro, selecione uma Expedição!", otherMessages.get(avisos));
        // The refusal leaves the dialog open for a choice.
        assertEquals(true, dialogo.isShowing());

        // Either row will do: neither listed expedition has an authorised invoice, so the release
        // fails either way.
        onEdt(() -> expedicoes.setRowSelectionInterval(0, 0));
        int antes = otherMessages.size();
        click(button(dialogo.getContentPane(), "Confirmar"));
        // Waits both for the dialog to close and for a new message; the first new one, at index
        // antes, must report the order not released.
        waitUntil(() -> !dialogo.isShowing() && otherMessages.size() > antes, "the expedition chosen");
        String dito = otherMessages.get(antes);
        assertEquals(true, dito.startsWith("Alguns pedidos não puderam ser liberados"), dito);

        // Cancels the screen's edit and closes it, so later tests start with no screen open.
        TelaCadastro.cancelar();
        onEdt(main::closeScreen);
    }
}
