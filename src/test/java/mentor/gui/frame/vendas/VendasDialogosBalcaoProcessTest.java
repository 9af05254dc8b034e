/*
 * Tests that drive the counter sale screen through its dialogs, each on a sale of its own. Each
 * test saves its own product and other records, naming them with a number taken from
 * System.nanoTime. It then opens the screen, adds an item on the first sale tab and closes the
 * sale with F9. From there it reaches one dialog: the pre-sale through menu option 2, item
 * printing through F7, or the closing options through option 6. Each message shown is answered
 * with answer, given the text it is expected to hold. The finally block closes the screen and
 * answers any message still left.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemPreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido.prevenda.PreVendaPedidoDialog;
import mentor.gui.frame.vendas.pedidocomerciobalcao.ImprimirItemPedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoOtimComercioMainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Test;

/**
 * Dialogs of the counter sale ("Pedido Otim Comercio"), run from the menu on a sale of its own.
 */
class VendasDialogosBalcaoProcessTest {

    /**
     * Scans every window the toolkit knows and returns the first PreVendaPedidoDialog that is
     * showing, or null while none is. It serves both as the waitUntil condition and to fetch the
     * dialog once it shows.
     */
    private static PreVendaPedidoDialog preVenda() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PreVendaPedidoDialog && w.isShowing()) {
                return (PreVendaPedidoDialog) w;
            }
        }
        return null;
    }

    /**
     * A sale of 2 units at 15,00 of a product taxed for the company, closed with F9; "Gerar
     * Pre-Venda" opens the pre-sale dialog holding it: Gerar without an agreement is refused
     * ("Favor informar o convênio"); with one, the pre-sale is stored with the sale, the agreement
     * and the item (2 units, 30,00, retail price).
     */
    @Test
    void geraAPreVendaDaVendaFechada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The remainder keeps at most nine digits, e.g. 123456789012 gives "456789012". Appended
        // to each name, it keeps this run's records apart from those of earlier runs.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TributacaoItem t = new TributacaoItem();
        t.setDescricao("Tributacao pre-venda " + m);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TributacaoItem tributacao = salvar(t);
        Produto p = new Produto();
        p.setNome("Suco " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        // The product's tax link is added before the product is saved, so it is stored with it.
        // The pre-sale item checked at the end must carry this same tax.
        TributacaoItemProduto tp = new TributacaoItemProduto();
        tp.setEmpresa(StaticObjects.getLogedEmpresa());
        tp.setProduto(p);
        tp.setTributacaoItem(tributacao);
        p.getTributacaoItemProd().add(tp);
        Produto produto = salvar(p);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CONVENIO PRE-VENDA " + m);
        pessoa.setAtivo((short) 1);
        ConvenioCupomFiscal c = new ConvenioCupomFiscal();
        c.setDescricao("CONVENIO PRE-VENDA " + m);
        // The person is saved first, and the agreement then points at the stored one.
        c.setPessoa(salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        ConvenioCupomFiscal convenio = salvar(c);

        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            // The sale tab may appear after openScreen returns, so the test waits for any
            // PedidoComercio2Frame inside the screen; the predicate f -> true accepts the first
            // one found.
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            ProdutoSearchFrame pnlProduto = field(venda, "pnlProduto");
            ContatoDoubleTextField quantidade = field(venda, "txtQuantidade");
            ContatoDoubleTextField unitario = field(venda, "txtValorUnitario");
            // The product and values are set together in one task on the event thread, since they
            // are Swing components.
            onEdt(() -> {
                pnlProduto.setAndShowCurrentObject(produto);
                quantidade.setDouble(2.0);
                unitario.setDouble(15.0);
            });
            // Adds 2 units at 15,00, a total of 30,00, which is the value checked on the stored
            // pre-sale.
            click((ContatoButton) field(venda, "btnAdicionar"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            // F9 is queued with invokeLater instead of being run through onEdt, so the test thread
            // goes on and answers the message the save shows.
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED)));
            answer(" salva.", JOptionPane.OK_OPTION);
            // The id is read only after the save has been answered, and it is used to find the
            // pre-sale in the database.
            Long id = ((PedidoComercio) venda.getCurrentObject()).getIdentificador();

            // Menu option 2 is the "Gerar Pre-Venda" action named in the test description.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            waitUntil(() -> preVenda() != null, "the pre-sale dialog");
            PreVendaPedidoDialog dialogo = preVenda();
            ContatoTable pedidos = field(dialogo, "tblPedidos");
            // The dialog must list exactly one order, the sale just closed.
            assertEquals(1, pedidos.getRowCount());
            assertEquals(id, ((PedidoComercio) pedidos.getObjects().get(0)).getIdentificador());
            SearchEntityFrame pnlConvenio = field(dialogo, "entityConvenioCupomFiscal");
            // Clearing the agreement makes the first Gerar hit the refusal.
            onEdt(() -> pnlConvenio.setAndShowCurrentObject(null));
            click((ContatoButton) field(dialogo, "btnGerarPreVenda"));
            answer("Favor informar o convênio", JOptionPane.OK_OPTION);
            onEdt(() -> pnlConvenio.setAndShowCurrentObject(convenio));
            click((ContatoButton) field(dialogo, "btnGerarPreVenda"));
            answer("gerada com sucesso!", JOptionPane.OK_OPTION);
            // A successful Gerar removes the orders it used from the table, so an empty table
            // marks the end of the work.
            waitUntil(() -> pedidos.getRowCount() == 0, "the generated orders taken off the table");
            click((ContatoButton) field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the pre-sale dialog to close");

            // Clearing the Hibernate session drops the cached objects, so the query reads the rows
            // as stored.
            CoreBdUtil.getInstance().getSession().clear();
            // Pre-sales are matched through their joined order's id, and exactly one is expected
            // for the sale.
            List<PreVendaCupomFiscal> geradas = CoreBdUtil.getInstance().getSession()
                    .createQuery("select p from PreVendaCupomFiscal p join p.pedido ped where ped.identificador = :id")
                    .setParameter("id", id).list();
            assertEquals(1, geradas.size());
            PreVendaCupomFiscal gerada = geradas.get(0);
            assertEquals(convenio.getIdentificador(), gerada.getConvenioCupomFiscal().getIdentificador());
            assertEquals((short) 1, gerada.getTipoPreco());
            // 2 units × 15,00 = 30,00.
            assertEquals(30.0, gerada.getValorTotal());
            assertEquals(1, gerada.getItensPreVenda().size());
            ItemPreVendaCupomFiscal item = gerada.getItensPreVenda().get(0);
            assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
            assertEquals(2.0, item.getQuantidade());
            // The tax is compared by id through the item's TributacaoItemProduto, against the tax
            // linked to the product before it was saved.
            assertEquals(tp.getTributacaoItem().getIdentificador(), item.getTributacaoItemProduto().getTributacaoItem().getIdentificador());
        } finally {
            // The screen is closed on the event thread, and the 500 ms pause gives time for any
            // question that closing raises. If a message is then showing, it is answered with YES
            // so the next test starts with no dialog open.
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }

    /**
     * Sends F7 to the sale and waits until either the item printing dialog or a message dialog
     * shows. If a message came instead, it is answered and the test fails with what answer
     * returns; otherwise the showing dialog is returned. The loop keeps the last showing
     * ImprimirItemPedidoFrame it finds.
     */
    private static ImprimirItemPedidoFrame impressaoDeItens(PedidoComercio2Frame venda) throws InterruptedException {
        SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F7, KeyEvent.CHAR_UNDEFINED)));
        AtomicReference<ImprimirItemPedidoFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ImprimirItemPedidoFrame && w.isShowing()) {
                    dialogo.set((ImprimirItemPedidoFrame) w);
                }
            }
            return dialogo.get() != null || UiTestSupport.messageDialog() != null;
        }, "the items to print");
        if (dialogo.get() == null) {
            // The empty text is passed because the message's content is not known here; the result
            // of answer becomes the failure text.
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        return dialogo.get();
    }

    /**
     * A sale of 2 units of a product to a client of its own; F7 before closing it is refused ("Feche
     * a venda primeiro."); closed with F9, F7 lists its item unmarked: confirmed so it is refused
     * ("Selecione ao menos um item para ser impresso!"); marked, with a note, the slip of the client
     * and item goes to the default printer, which this machine has not: the error is shown
     * ("Erro ao imprimir. Nenhuma impressora padrão configurada.") and the dialog closes.
     */
    @Test
    void imprimeOsItensEscolhidosDaVendaFechada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Produto p = new Produto();
        p.setNome("Pastel " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = salvar(p);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE ITENS " + m);
        pessoa.setAtivo((short) 1);
        Cliente c = new Cliente();
        c.setPessoa(salvar(pessoa));
        c.setNome("CLIENTE ITENS " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = salvar(c);

        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            SearchEntityFrame pnlCliente = field(venda, "pnlCliente");
            ProdutoSearchFrame pnlProduto = field(venda, "pnlProduto");
            ContatoDoubleTextField quantidade = field(venda, "txtQuantidade");
            onEdt(() -> {
                // A client is set because the slip printed at the end is of the client and the
                // item.
                pnlCliente.setAndShowCurrentObject(cliente);
                pnlProduto.setAndShowCurrentObject(produto);
                quantidade.setDouble(2.0);
            });
            click((ContatoButton) field(venda, "btnAdicionar"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            // This F7 comes before F9, while the sale is still open, so the screen refuses it.
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F7, KeyEvent.CHAR_UNDEFINED)));
            answer("Feche a venda primeiro.", JOptionPane.OK_OPTION);
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED)));
            answer(" salva.", JOptionPane.OK_OPTION);

            ImprimirItemPedidoFrame dialogo = impressaoDeItens(venda);
            ContatoTable aImprimir = field(dialogo, "tblItens");
            assertEquals(1, aImprimir.getRowCount());
            // The dialog's table holds the product in column 0, the quantity in column 1 and the
            // print mark in column 2, and the mark starts as false.
            assertEquals(produto.getIdentificador(), ((Produto) aImprimir.getModel().getValueAt(0, 0)).getIdentificador());
            assertEquals(2.0, aImprimir.getModel().getValueAt(0, 1));
            assertEquals(Boolean.FALSE, aImprimir.getModel().getValueAt(0, 2));
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("Selecione ao menos um item para ser impresso!", JOptionPane.OK_OPTION);
            // An empty task is run on the event thread before the dialog is checked, so the check
            // comes after the refusal has been handled.
            onEdt(() -> { });
            assertTrue(dialogo.isShowing(), "the dialog stays open after the refusal");

            // The same dialog is used again under a new name, and its fields are read from it
            // afresh.
            ImprimirItemPedidoFrame marcado = dialogo;
            ContatoTable marcados = field(marcado, "tblItens");
            ContatoTextComponent observacao = field(marcado, "txtObservacao");
            onEdt(() -> {
                // The mark is set through the table model in column 2, the same cell read as false
                // above.
                marcados.getModel().setValueAt(Boolean.TRUE, 0, 2);
                observacao.setText("SEM CEBOLA");
            });
            click((ContatoButton) field(marcado, "btnConfirmar"));
            // The machine running the test has no default printer, so confirming leads to this
            // error instead of a print.
            answer("Erro ao imprimir. Nenhuma impressora padrão configurada.", JOptionPane.OK_OPTION);
            waitUntil(() -> !marcado.isShowing(), "the dialog closed after the error");
        } finally {
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }

    /**
     * A sale of 1 unit, closed with F9; "Outras opções" opens the closing options of the order,
     * closed with F3 - Fechar; F8 pressed afterwards in the sale is not taken by the closed dialog
     * (it printed the old order on the thermal printer, here "Primeiro informe o BI em Opções Pedido
     * Comercio.").
     */
    @Test
    void asOpcoesFechadasNaoRespondemMaisAsTeclas() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Produto p = new Produto();
        p.setNome("Bolo " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = salvar(p);

        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            ProdutoSearchFrame pnlProduto = field(venda, "pnlProduto");
            ContatoDoubleTextField quantidade = field(venda, "txtQuantidade");
            onEdt(() -> {
                pnlProduto.setAndShowCurrentObject(produto);
                quantidade.setDouble(1.0);
            });
            click((ContatoButton) field(venda, "btnAdicionar"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED)));
            answer(" salva.", JOptionPane.OK_OPTION);

            // Menu option 6 opens the "Outras opções" closing options.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(6)));
            AtomicReference<Window> opcoes = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // The dialog is found by its simple class name as a string, since its class is
                    // not referenced here.
                    if (w.getClass().getSimpleName().equals("OutrasOpcoesFechPedidoFrame") && w.isShowing()) {
                        opcoes.set(w);
                    }
                }
                return opcoes.get() != null;
            }, "the closing options");
            click((ContatoButton) field(opcoes.get(), "btnFechar"));
            waitUntil(() -> !opcoes.get().isShowing(), "the closing options to close");
            // An empty task is run on the event thread after the dialog hides, so its closing has
            // finished before F8 is sent.
            onEdt(() -> { });

            // F8 is posted as KEY_PRESSED to the system event queue, not passed to keyEvent, so it
            // goes through normal dispatch, where a listener left by the closed dialog could still
            // take it.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(venda, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED));
            // After one second, any showing JDialog that holds a JOptionPane means F8 was acted
            // upon. That message is answered and the test fails with its text.
            Thread.sleep(1000);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && UiTestSupport.find((JDialog) w, JOptionPane.class, o -> true) != null) {
                    throw new AssertionError("F8 after the options closed: " + answer("", JOptionPane.OK_OPTION));
                }
            }
        } finally {
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }
}
