/*
 * Drives the counter sale screen from a logged-in main frame in four tests. Each test opens the
 * screen, waits for the first sale frame inside it and reaches that frame's widgets by their field
 * names. Function keys are sent as KEY_RELEASED events, either handed straight to the sale's
 * keyEvent on the event dispatch thread or posted on the system event queue; the windows they open
 * are found by scanning every showing window. When a message dialog appears instead of the
 * expected window, the test fails with what answer returns for that dialog. Each test closes the
 * screen in finally and answers YES to any dialog left showing after a short pause.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPedComercioProd;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.CadastrarClienteFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.InformarDescAcresItemPedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoOtimComercioMainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.ProdutosMaisPedidosFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The counter sale ("Pedido Otim Comercio"), run from the menu: an item added to the sale of its
 * first tab gets a discount with F5, also after a second sale was opened and the first tab chosen
 * again; F3 adds one of the company's preferred products; F4
 * registers a new client.
 */
@Order(30)
class VendasPedidoBalcaoProcessTest {

    /**
     * Scans all application windows and returns the first showing discount and addition dialog, or
     * null; because it checks isShowing, a polled call becomes non-null only once the dialog is
     * visible.
     */
    private static InformarDescAcresItemPedidoFrame descontos() {
        for (Window w : Window.getWindows()) {
            if (w instanceof InformarDescAcresItemPedidoFrame && w.isShowing()) {
                return (InformarDescAcresItemPedidoFrame) w;
            }
        }
        return null;
    }

    /**
     * 4 units of a product of its own at 10.00 are added to the sale; F5 on the item opens the
     * discount and addition dialog, where a discount of 5.00 by value is confirmed: the item keeps
     * its 40.00 gross, is marked discounted by value and totals 35.00.
     */
    @Test
    void descontoPorValorNoItemDaVenda() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Run-unique suffix below one million, so each run saves a product with a new name.
        long n = System.nanoTime() % 1000000;
        Produto p = new Produto();
        p.setNome("Biscoito " + n);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        // The saved product returned by salvar is the one put into the sale, not the unsaved p.
        Produto produto = salvar(p);

        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            // The sale frame is created inside the screen after it opens, so the test waits for
            // it; the always-true predicate then takes the first one found, which is the first
            // tab's sale.
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            // Fields are filled on the event dispatch thread; field can throw a checked
            // ReflectiveOperationException, which the lambda wraps as unchecked.
            onEdt(() -> {
                try {
                    ((ProdutoSearchFrame) field(venda, "pnlProduto")).setAndShowCurrentObject(produto);
                    ((ContatoDoubleTextField) field(venda, "txtQuantidade")).setDouble(4.0);
                    ((ContatoDoubleTextField) field(venda, "txtValorUnitario")).setDouble(10.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click((ContatoButton) field(venda, "btnAdicionar"));
            // The click is handled asynchronously, so the test waits for the single row before
            // reading the item object from the table.
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            ItemPedidoComercio item = (ItemPedidoComercio) itens.getObjects().get(0);
            // The gross value is quantity times unit price, 4 × 10.00 = 40.00, before any
            // discount.
            assertEquals(40.0, item.getValorTotal());

            // The item's row is selected before F5 is sent, so the key finds an item to work on.
            onEdt(() -> itens.getSelectionModel().setSelectionInterval(0, 0));
            // The event is handed to the sale's keyEvent through invokeLater, leaving the test
            // thread free to poll for the window it opens.
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
            // Waiting for either the dialog or a message dialog lets a refusal end the wait early
            // instead of running to the timeout.
            waitUntil(() -> descontos() != null || UiTestSupport.messageDialog() != null, "the discount dialog");
            InformarDescAcresItemPedidoFrame dialogo = descontos();
            if (dialogo == null) {
                // A message came up instead of the dialog: it is answered and its result becomes
                // the failure message.
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(dialogo, "rdbTipoDescontoValor")).doClick();
                    ((ContatoDoubleTextField) field(dialogo, "txtValorDesconto")).setDouble(5.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The confirm click returns at once; the dialog's closing is the sign that the
            // discount reached the item.
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            waitUntil(() -> !dialogo.isShowing(), "the discount confirmed");
            // The same item object read from the table is checked, showing the dialog changed it
            // in place: gross stays 40.00, and 40.00 − 5.00 gives the 35.00 total.
            assertEquals(40.0, item.getValorTotalBruto());
            assertEquals(5.0, item.getValorDesconto());
            // 1 in both flags marks the item discounted and the discount as one by value.
            assertEquals((short) 1, item.getDescontoItem());
            assertEquals((short) 1, item.getTipoDesconto());
            assertEquals(35.0, item.getValorTotal());
        } finally {
            // Closing is queued on the event dispatch thread; the half-second pause gives any
            // question raised by the close time to appear before it is answered YES.
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }

    /**
     * An item of 4 units at 10.00 in the first sale, a second sale opened and the first sale's tab
     * clicked again: the keys now act on the first sale, F5 opens its item's discount, and 10%
     * typed and confirmed with F1 (the field not left) gives the item a discount of 4.00 and a
     * total of 36.00.
     */
    @Test
    void f1ConfirmaODescontoNaVendaDaAbaEscolhida() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Produto p = new Produto();
        p.setNome("Bolacha " + System.nanoTime() % 1000000);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = salvar(p);
        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            // Widgets are fetched outside the lambda so it needs no try block; in this test
            // field's checked exception is declared by the method.
            ProdutoSearchFrame pnlProduto = field(venda, "pnlProduto");
            ContatoDoubleTextField quantidade = field(venda, "txtQuantidade");
            ContatoDoubleTextField unitario = field(venda, "txtValorUnitario");
            onEdt(() -> {
                pnlProduto.setAndShowCurrentObject(produto);
                quantidade.setDouble(4.0);
                unitario.setDouble(10.0);
            });
            click((ContatoButton) field(venda, "btnAdicionar"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            ItemPedidoComercio item = (ItemPedidoComercio) itens.getObjects().get(0);
            onEdt(() -> itens.getSelectionModel().setSelectionInterval(0, 0));
            JTabbedPane abas = field(tela, "tabbedVendas");
            // A second sale is opened as a new tab, and index 0 is selected again, so the keys
            // must reach the first sale even though the second was opened last.
            click((ContatoButton) field(tela, "btnNovaVenda"));
            waitUntil(() -> abas.getTabCount() == 2, "the second sale");
            onEdt(() -> abas.setSelectedIndex(0));

            // Posted on the system event queue with the first sale as source, the key goes through
            // normal event dispatch instead of a direct call, checking that it is routed to the
            // sale of the chosen tab.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
            waitUntil(() -> descontos() != null || UiTestSupport.messageDialog() != null, "the discount dialog");
            InformarDescAcresItemPedidoFrame dialogo = descontos();
            if (dialogo == null) {
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // The percentage field is fetched before the lambda, because it is also the source of
            // the F1 event below.
            ContatoDoubleTextField percentual = field(dialogo, "txtPercDesconto");
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(dialogo, "rdbTipoDescontoPercentual")).doClick();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                percentual.setDouble(10.0);
            });
            // F1 is posted with the percentage field as source while it still holds the typed
            // value, so confirming must not depend on leaving the field: 10% of 40.00 is 4.00,
            // giving 36.00.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(percentual, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            waitUntil(() -> !dialogo.isShowing(), "the discount confirmed");
            assertEquals(10.0, item.getPercentualDesconto());
            assertEquals(4.0, item.getValorDesconto());
            assertEquals(36.0, item.getValorTotal());
        } finally {
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }

    /**
     * Same window scan as descontos, for the preferred products dialog.
     */
    private static ProdutosMaisPedidosFrame preferidos() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ProdutosMaisPedidosFrame && w.isShowing()) {
                return (ProdutosMaisPedidosFrame) w;
            }
        }
        return null;
    }

    /**
     * A product of its own made the counter-sale options' only preferred product; in the
     * sale, with 2 units at 3.00 typed, F3 shows the preferred products and its button "F1"
     * (named after the product) adds the item of 2 units for 6.00.
     */
    @Test
    void f3AdicionaUmProdutoPreferido() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Produto p = new Produto();
        p.setNome("Refrigerante " + n);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = salvar(p);
        // The counter-sale options held in StaticObjects are changed and saved, so the preferences
        // list is replaced by one entry for the new product.
        OpcoesPedidoComercio opcoes = StaticObjects.getOpcoesPedidoComercio();
        OpcoesPedComercioProd preferido = new OpcoesPedComercioProd();
        preferido.setProduto(produto);
        // the only preferred product, so that it takes the first button
        opcoes.getProdutosPreferencias().clear();
        opcoes.getProdutosPreferencias().add(preferido);
        salvar(opcoes);
        // the options are read again, as on logging in
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());

        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            ContatoTable itens = field(venda, "tblItens");
            // Quantity and unit price are typed before F3; the item added from the preferred
            // product takes them: 2 × 3.00 = 6.00.
            onEdt(() -> {
                try {
                    ((ContatoDoubleTextField) field(venda, "txtQuantidade")).setDouble(2.0);
                    ((ContatoDoubleTextField) field(venda, "txtValorUnitario")).setDouble(3.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // F3 is handed to the sale's keyEvent through invokeLater, as with F5, so the test
            // thread can poll for the dialog.
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED)));
            waitUntil(() -> preferidos() != null || UiTestSupport.messageDialog() != null, "the preferred products");
            ProdutosMaisPedidosFrame dialogo = preferidos();
            if (dialogo == null) {
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // The first product button's text is "F1-" followed by the product's name, here the
            // run-unique one saved above.
            ContatoButton primeiro = field(dialogo, "btnProduto1");
            assertEquals("F1-Refrigerante " + n, primeiro.getText());
            click(primeiro);
            // The dialog closes when the product is chosen; only then does the test wait for the
            // row in the sale's table.
            waitUntil(() -> !dialogo.isShowing(), "the product chosen");
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            ItemPedidoComercio item = (ItemPedidoComercio) itens.getObjects().get(0);
            // Products are compared by identifier, since the item may hold a different instance of
            // the same product.
            assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
            assertEquals(2.0, item.getQuantidadeTotal());
            assertEquals(6.0, item.getValorTotal());
        } finally {
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }

    /**
     * Same window scan, for the client registration dialog.
     */
    private static CadastrarClienteFrame cadastro() {
        for (Window w : Window.getWindows()) {
            if (w instanceof CadastrarClienteFrame && w.isShowing()) {
                return (CadastrarClienteFrame) w;
            }
        }
        return null;
    }

    /**
     * F4 in the sale opens the client registration: confirmed without a name it is refused
     * ("Favor informar o Nome do Cliente!"); with a name and an RG it saves the person, active,
     * with the state registration "ISENTO", and closes.
     */
    @Test
    void f4CadastraUmCliente() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A run-unique name lets the query below expect exactly one person.
        String nome = "CLIENTE BALCAO " + System.nanoTime() % 1000000;
        PedidoOtimComercioMainFrame tela = (PedidoOtimComercioMainFrame) UiTestSupport.openScreen(PedidoOtimComercioMainFrame.class.getName());
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            SwingUtilities.invokeLater(() -> venda.keyEvent(new KeyEvent(venda, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED)));
            waitUntil(() -> cadastro() != null || UiTestSupport.messageDialog() != null, "the client registration");
            CadastrarClienteFrame dialogo = cadastro();
            if (dialogo == null) {
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            ContatoButton confirmar = field(dialogo, "btnConfirmar");
            // The first confirm has an empty name, so the refusal comes up and, once answered, the
            // dialog must still be showing.
            click(confirmar);
            UiTestSupport.answer("Favor informar o Nome do Cliente!", JOptionPane.OK_OPTION);
            assertEquals(true, dialogo.isShowing());
            onEdt(() -> {
                try {
                    ((ContatoTextField) field(dialogo, "txtNomeCliente")).setText(nome);
                    ((ContatoTextField) field(dialogo, "txtRG")).setText("1234567");
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(confirmar);
            // Either the dialog closes or a message appears; a dialog still showing means the save
            // was refused, and the test fails with that message.
            waitUntil(() -> !dialogo.isShowing() || UiTestSupport.messageDialog() != null, "the client saved");
            if (dialogo.isShowing()) {
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // The session is cleared so the query reads the stored person, selecting by an exact
            // match on the name.
            CoreBdUtil.getInstance().getSession().clear();
            List<Pessoa> pessoas = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(Pessoa.class),
                    java.util.Arrays.asList(new mentorcore.finder.BaseFilter("nome", com.touchcomp.basementortools.constants.EnumConstantsCriteria.EQUAL, nome)));
            assertEquals(1, pessoas.size());
            Pessoa salva = pessoas.get(0);
            assertEquals((short) 1, salva.getAtivo());
            // "ISENTO" was never typed; the registration fills the state registration itself,
            // while the RG keeps the typed value.
            assertEquals("ISENTO", salva.getComplemento().getInscEst());
            assertEquals("1234567", salva.getComplemento().getRg());
        } finally {
            SwingUtilities.invokeLater(main::closeScreen);
            Thread.sleep(500);
            if (UiTestSupport.messageDialog() != null) {
                UiTestSupport.answer("", JOptionPane.YES_OPTION);
            }
        }
    }
}
