/*
 * Drives the commerce order delivery control screen from its toolbar and checks both what it shows
 * and what it stores. The helpers share the main field that each test sets first: toolbar presses
 * a toolbar button by its text, informar types an order code and fires the field's focus-lost
 * listeners so the search panel loads the order, item builds and links an order item, novoControle
 * starts a new control and waits for the order's two item rows, and relatorios finds the reports
 * window that is showing. The first test saves a two-item order and then, through the screen,
 * checks the quantities left to deliver, a refused over-delivery, a saved partial delivery read
 * back from the database and what a second control starts from. The second test stores a control
 * directly, shows it and prints its individual report, whose texts it gets through
 * VendasListagensProcessTest's helpers.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.ControleEntregaPedidoComercioFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios.IndividualControleEntregaPedidoComercioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The delivery control of a commerce order ("Controle Entrega Pedido Comercio"), from its menu
 * node: the order picked by its code lists its items with what is left to deliver; a delivery is
 * saved, and the next control of the same order starts from what is still left; a control shown
 * prints its individual report.
 */
@Order(30)
class VendasControleEntregaProcessTest {

    /**
     * Set by each test from loggedIn before toolbar, novoControle or the cleanup use it; those
     * calls dereference it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Looks the button up by its caption inside the main frame's toolbar panel.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** The user types the order's code and leaves the field. */
    private static void informar(SearchEntityFrame pnl, Long id) throws Exception {
        // The text is set on the event thread; the listeners are run in a separate later task.
        onEdt(() -> pnl.getTxtIdentificadorCodigo().setText(id.toString()));
        Component c = pnl.getTxtIdentificadorCodigo();
        // Each focus listener gets a FOCUS_LOST event built here, as if the user had left the
        // field; invokeLater returns at once, so the result is polled below.
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
        // A current object on the panel is the sign that the lookup by code found the order.
        waitUntil(() -> pnl.getCurrentObject() != null, "the order found by its code");
    }

    /**
     * With unit value 1.0 both totals equal the quantity, e.g. 10 units give 10.0 gross and 10.0
     * net; the item is marked not cancelled and not moving stock.
     */
    private static ItemPedidoComercio item(PedidoComercio pedido, int nr, Produto produto, double quantidade) {
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(pedido);
        item.setNrItemPedido(nr);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(1.0);
        item.setValorTotalBruto(quantidade);
        item.setValorTotal(quantidade);
        item.setItemCancelado((short) 0);
        item.setMovimentarEstoque((short) 0);
        // Linked both ways, pointing to the order and added to its list, so saving the order
        // stores the item with it.
        pedido.getItensPedido().add(item);
        return item;
    }

    /** Opens a new control, picks the order and waits for its two items. */
    private ContatoTable novoControle(Object tela, Long pedido) throws Exception {
        toolbar("Novo");
        // The wait's own description calls state 2 insert mode; the order field is filled only
        // once the screen is in it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        informar(field(tela, "pnlPedidoComercio"), pedido);
        ContatoTable itens = field(tela, "tblItens");
        // Exactly two rows are awaited, so this helper fits only orders with two items, as in the
        // first test.
        waitUntil(() -> itens.getRowCount() == 2, "the order's items");
        return itens;
    }

    /**
     * An order of 10 units of one product and 4 of another: the control lists both to deliver in
     * full; 12 of the first is refused ("A quantidade informada é maior que a quantidade restante
     * para entrega do Item!"), 6 is saved with the 4 of the other. A second control of the order
     * starts with the 4 units left of the first and none of the second.
     */
    @Test
    void controleDeEntregaDescontaOJaEntregue() throws Exception {
        // Assigned here because toolbar and novoControle read the field.
        main = UiTestSupport.loggedIn();
        // Per-run suffix keeps the client and product names of this run apart from earlier ones.
        String marca = "TRD ENTREGA " + System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCliente(TelaCadastro.salvar(cliente));
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataEmissao(new Date());
        pedido.setStatusPedido(1.0);
        pedido.setTipoPedido(0.0);
        pedido.setPedidoBloqueado((short) 0);
        Produto[] produtos = new Produto[2];
        for (int i = 0; i < 2; i++) {
            Produto p = new Produto();
            p.setNome("PRODUTO " + i + " " + marca);
            p.setAtivo((short) 1);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            // Each product is saved before use, so the items and the table's code column refer to
            // stored products.
            produtos[i] = TelaCadastro.salvar(p);
        }
        item(pedido, 1, produtos[0], 10.0);
        item(pedido, 2, produtos[1], 4.0);
        // Saving the order also carries the two items added by item.
        Long idPedido = TelaCadastro.salvar(pedido).getIdentificador();

        Object tela = UiTestSupport.openScreen(ControleEntregaPedidoComercioFrame.class.getName());
        ContatoTable itens = novoControle(tela, idPedido);
        // The row order is not assumed: column 0 holds the product's code, so primeiro is the row
        // of the 10-unit product and 1 - primeiro the 4-unit one.
        int primeiro = produtos[0].getIdentificador().equals(itens.getModel().getValueAt(0, 0)) ? 0 : 1;
        // Column 5 shows what is left to deliver and column 6 starts at that same amount: 10 and
        // 10 here, 4 for the other row.
        assertEquals(10.0, itens.getModel().getValueAt(primeiro, 5));
        assertEquals(10.0, itens.getModel().getValueAt(primeiro, 6));
        assertEquals(4.0, itens.getModel().getValueAt(1 - primeiro, 6));
        // Queued without waiting, because an edit of 12 (more than the 10 left) raises a message
        // dialog that the next line must close.
        SwingUtilities.invokeLater(() -> itens.getModel().setValueAt(12.0, primeiro, 6));
        answer("A quantidade informada é maior que a quantidade restante para entrega do Item!", JOptionPane.OK_OPTION);
        // After the refusal the cell is back at 10, the quantity still left.
        assertEquals(10.0, itens.getModel().getValueAt(primeiro, 6));
        // 6 of the first product is accepted; the other row keeps its pre-filled 4.
        onEdt(() -> itens.getModel().setValueAt(6.0, primeiro, 6));
        toolbar("Salvar");
        ContatoLongTextField codigo = field(tela, "txtIdentificador");
        // Saved means back in state 0, no save still running and the code field holding a positive
        // number.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() && codigo.getLong() != null && codigo.getLong() > 0, "the delivery saved");

        // Clearing the session makes the find below read the control from the database and not
        // from cached objects.
        CoreBdUtil.getInstance().getSession().clear();
        ControleEntregaPedidoComercio salvo = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ControleEntregaPedidoComercio.class), codigo.getLong());
        assertEquals(idPedido, salvo.getPedidoComercio().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        assertEquals(2, salvo.getItemControleEntregaPedidoComercio().size());
        for (ItemControleEntregaPedidoComercio i : salvo.getItemControleEntregaPedidoComercio()) {
            boolean doPrimeiro = i.getItemPedidoComercio().getProduto().getIdentificador().equals(produtos[0].getIdentificador());
            // Expected 6 for the first product and 4 for the second, the amounts delivered on the
            // screen.
            assertEquals(doPrimeiro ? 6.0 : 4.0, i.getQuantidadeEntregue());
        }

        // A second control of the same order: 10 - 6 = 4 left of the first product and 4 - 4 = 0
        // of the second.
        ContatoTable segundo = novoControle(tela, idPedido);
        // Row found by product code again, as the row order of this table is not assumed either.
        int linha = produtos[0].getIdentificador().equals(segundo.getModel().getValueAt(0, 0)) ? 0 : 1;
        assertEquals(4.0, segundo.getModel().getValueAt(linha, 5));
        assertEquals(4.0, segundo.getModel().getValueAt(linha, 6));
        assertEquals(0.0, segundo.getModel().getValueAt(1 - linha, 6));
        // The second control is cancelled after its check, and the Yes answer to the confirmation
        // returns the screen to state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new control cancelled");
    }

    /**
     * Returns the first showing reports window, or null; polled until one shows, then used again
     * to find the report panel and in the cleanup.
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * A control of its own, delivering 3 of the 5 units of an order's item on 04/08/2026, shown
     * on the screen and printed with Imprimir, tab "Individual": the report names the control,
     * the order, the client and the item with 5 ordered and 3 delivered.
     */
    @Test
    void individualDoControleImprimeOsItensEntregues() throws Exception {
        main = UiTestSupport.loggedIn();
        String marca = "TRD IMPRESSO " + System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCliente(TelaCadastro.salvar(cliente));
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataEmissao(new Date());
        pedido.setStatusPedido(1.0);
        pedido.setTipoPedido(0.0);
        pedido.setPedidoBloqueado((short) 0);
        Produto p = new Produto();
        p.setNome("CAIXA " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = TelaCadastro.salvar(p);
        // A single 5-unit item; the control below delivers 3 of it.
        item(pedido, 1, produto, 5.0);
        PedidoComercio doPedido = TelaCadastro.salvar(pedido);
        ControleEntregaPedidoComercio controle = new ControleEntregaPedidoComercio();
        controle.setEmpresa(StaticObjects.getLogedEmpresa());
        controle.setUsuario(StaticObjects.getUsuario());
        controle.setDataCadastro(new Date());
        // Fixed delivery date for the stored control.
        controle.setDataEntrega(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("04/08/2026"));
        controle.setPedidoComercio(doPedido);
        ItemControleEntregaPedidoComercio entregue = new ItemControleEntregaPedidoComercio();
        entregue.setControleEntregaPedidoComercio(controle);
        // The item is taken from the order salvar returned, so the delivery refers to the stored
        // order item.
        entregue.setItemPedidoComercio(doPedido.getItensPedido().get(0));
        entregue.setQuantidadeEntregue(3.0);
        // Linked both ways before saving, so the control is stored with its delivered item.
        controle.getItemControleEntregaPedidoComercio().add(entregue);
        ControleEntregaPedidoComercio doControle = TelaCadastro.salvar(controle);

        ControleEntregaPedidoComercioFrame tela = (ControleEntregaPedidoComercioFrame) UiTestSupport.openScreen(ControleEntregaPedidoComercioFrame.class.getName());
        try {
            onEdt(() -> {
                // The stored control is put on the screen directly, without a search, before
                // Imprimir is pressed.
                tela.setCurrentObject(doControle);
                tela.callCurrentObjectToScreen();
            });
            toolbar("Imprimir");
            waitUntil(() -> relatorios() != null, "the print dialog");
            // The individual report panel inside the reports window; the predicate accepts the
            // first one found.
            IndividualControleEntregaPedidoComercioFrame individual = UiTestSupport.find(relatorios(), IndividualControleEntregaPedidoComercioFrame.class, c -> true);
            PrintReportPanel imprimir = field(individual, "printReportPanel");
            // The report is set to the viewer first, then its texts are collected by the shared
            // helper.
            onEdt(() -> VendasListagensProcessTest.visualizar(imprimir));
            List<String> textos = VendasListagensProcessTest.imprimir(imprimir, "the individual report of the delivery control");
            assertTrue(textos.contains("Controle de Entrega de Pedido"), textos::toString);
            assertTrue(textos.contains(String.valueOf(doControle.getIdentificador())), textos::toString);
            assertTrue(textos.contains(String.valueOf(doPedido.getIdentificador())), textos::toString);
            assertTrue(textos.contains(marca), textos::toString);
            assertTrue(textos.contains("CAIXA " + marca), textos::toString);
            // Formatted with the default locale, the same way the report's numbers are expected to
            // appear, for the 5 units ordered and the 3 delivered.
            assertTrue(textos.contains(new java.text.DecimalFormat("#,##0.00").format(5.0)), textos::toString);
            assertTrue(textos.contains(new java.text.DecimalFormat("#,##0.00").format(3.0)), textos::toString);
        } finally {
            // Cleanup disposes the reports window if one is still showing, then closes the screen,
            // even after a failed assertion.
            onEdt(() -> {
                if (relatorios() != null) {
                    relatorios().dispose();
                }
            });
            onEdt(main::closeScreen);
        }
    }
}
