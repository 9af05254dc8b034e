/*
 * One test runs the order divider wizard to its end. It builds a ten-unit order with a helper from
 * VendasDivisorPedidosProcessTest, then gives the order the operation nature, payment condition
 * and status the order step asks for. The wizard's three step panels come from its "components"
 * list. The test moves 4 units and presses "Próximo >" twice, then checks the saved quantities and
 * the success message. Last, it opens the reports of the new order. @Order(30) sets this class's
 * place when classes are run in @Order order.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosWizardFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The order divider run to its end from the menu: the order step (PedidoWizardFrame) saves the
 * order divided and the new one, and the printing step (ImpressaoDivisorPedidoFrame) prints the
 * new order.
 */
@Order(30)
class VendasDivisorPedidosGravacaoProcessTest {

    /**
     * 4 of the 10 units of an order taken to a new order: Próximo on the order step saves both
     * (the new order with its 4 units, the original left with 6) and says the new order's id; on
     * the printing step, "Imprimir Pedido novo" opens the order reports of the new order.
     */
    @Test
    void divisorPedidosGravaOsDoisPedidosEImprimeONovo() throws Exception {
        UiTestSupport.loggedIn();
        // The remainder keeps at most six digits and is appended to names so each run's records
        // are distinct.
        long n = System.nanoTime() % 1000000;
        Pedido doPedido = VendasDivisorPedidosProcessTest.pedidoDeDezUnidades("Cha " + n, "Ervateira " + n, "CHA" + n);
        // what the order step asks of an order before saving it
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA " + n);
        natureza.setEntradaSaida((short) 1);
        doPedido.setNaturezaOperacao(salvar(natureza));
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + n);
        condicao.setNumeroParcelas(1);
        condicao.setAtivo((short) 1);
        condicao.setEntradaSaida("S");
        doPedido.setCondicoesPagamento(salvar(condicao));
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("DIVIDIDO " + n);
        situacao.setInserirObservacao(0);
        doPedido.setSituacaoPedido(salvar(situacao));

        DivisorPedidosWizardFrame tela = (DivisorPedidosWizardFrame) UiTestSupport.openScreen(DivisorPedidosWizardFrame.class.getName());
        try {
            // The list holds the steps in wizard order: index 0 the items step, 1 the order step,
            // 2 the printing step.
            List componentes = field(tela, "components");
            Object itens = componentes.get(0);
            Object pedidos = componentes.get(1);
            Component impressao = (Component) componentes.get(2);
            SearchEntityFrame pnlPedido = field(itens, "pnlPedido");
            ContatoTable grades = field(itens, "tblGrades");
            onEdt(() -> pnlPedido.setAndShowCurrentObject(doPedido));
            waitUntil(() -> grades.getRowCount() == 1, "the grade of the order");
            // Column 4 of the single grade row takes the units to move: 4 of 10, leaving 6 on the
            // original order.
            onEdt(() -> grades.getModel().setValueAt(4.0, 0, 4));
            click(button(tela, "Próximo >"));
            waitUntil(() -> ((Component) pedidos).isShowing() || messageDialog() != null, "the order step");
            // When a message is showing, it is answered and its result goes into assertNull, so
            // the test fails with that text; with no message, null passes.
            assertNull(messageDialog() == null ? null : UiTestSupport.answer("", JOptionPane.OK_OPTION), "the division was refused");

            // The count of messages before the second Próximo makes otherMessages.get(avisos) the
            // first message added after it.
            int avisos = otherMessages.size();
            click(button(tela, "Próximo >"));
            waitUntil(() -> impressao.isShowing() || messageDialog() != null, "the orders saved");
            assertNull(messageDialog() == null ? null : UiTestSupport.answer("", JOptionPane.OK_OPTION), "the orders were not saved");
            // The new order is read from the order step's pedidoNew field, and its id is the one
            // the success message must name.
            Pedido novo = (Pedido) field(pedidos, "pedidoNew");
            assertEquals("Pedido salvo com sucesso. Id. Pedido: " + novo.getIdentificador(), otherMessages.get(avisos));
            // Both orders are reloaded from the database: 4 units on the new one and 10 − 4 = 6 on
            // the original.
            Pedido novoSalvo = TelaCadastro.buscarNoBanco(Pedido.class, novo.getIdentificador());
            assertEquals(4.0, novoSalvo.getItemPedido().get(0).getQuantidadeTotal());
            Pedido antigoSalvo = TelaCadastro.buscarNoBanco(Pedido.class, doPedido.getIdentificador());
            assertEquals(6.0, antigoSalvo.getItemPedido().get(0).getQuantidadeTotal());

            click(button((Container) impressao, "Imprimir Pedido novo"));
            AtomicReference<JDialog> relatorios = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // The reports dialog is found by its content pane being a
                    // RelatoriosPedidoDialogFrame.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof RelatoriosPedidoDialogFrame) {
                        relatorios.set((JDialog) w);
                    }
                }
                return relatorios.get() != null;
            }, "the order reports");
            JTabbedPane abas = field(relatorios.get().getContentPane(), "tabbed");
            assertEquals("Individual 1", abas.getTitleAt(0));
            // The first tab must hold the new order, not the one divided.
            assertEquals(novo, field(abas.getComponentAt(0), "pedido"));
            onEdt(relatorios.get()::dispose);
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }
}
