package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoTable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosWizardFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The order divider ("Divisor Pedidos Wizard") run from the menu: its steps (items, order,
 * printing) are built and its first step keeps an order from being divided without the order or
 * with more than the order holds.
 */
@Order(30)
public class VendasDivisorPedidosProcessTest {

    /**
     * Próximo with no order is refused ("Informe o pedido a dividir."); an order of its own with
     * one grade of 10 units lists that grade, and 12 units for the new order are refused ("A
     * quantidade do produto ... passa a do pedido."); the wizard stays on its first step.
     */
    @Test
    void divisorPedidosRecusaDividirMaisQueOPedido() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Acucar " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setUnidadeFatCliente(clienteNovo("Cerealista " + n));
        pedido.setValorTotal(100.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(10.0);
        item.setValorTotal(100.0);
        GradeItemPedido grade = new GradeItemPedido();
        grade.setItemPedido(item);
        grade.setQuantidade(10.0);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        item.getGradeItemPedido().add(grade);
        pedido.getItemPedido().add(item);
        Pedido doPedido = salvar(pedido);

        DivisorPedidosWizardFrame tela = (DivisorPedidosWizardFrame) UiTestSupport.openScreen(DivisorPedidosWizardFrame.class.getName());
        Object itens = ((List) field(tela, "components")).get(0);
        assertEquals(3, ((List) field(tela, "components")).size());
        click(button(tela, "Próximo >"));
        UiTestSupport.answer("Informe o pedido a dividir.", JOptionPane.OK_OPTION);

        SearchEntityFrame pedidos = field(itens, "pnlPedido");
        ContatoTable grades = field(itens, "tblGrades");
        onEdt(() -> pedidos.setAndShowCurrentObject(doPedido));
        waitUntil(() -> grades.getRowCount() == 1, "the grade of the order");
        onEdt(() -> grades.getModel().setValueAt(12.0, 0, 4));
        click(button(tela, "Próximo >"));
        String recusa = UiTestSupport.answer("passa a do pedido.", JOptionPane.OK_OPTION);
        assertEquals("A quantidade do produto Acucar " + n + " passa a do pedido.", recusa);
        waitUntil(() -> grades.isShowing(), "the first step still shown");
    }

    /**
     * An order of its own with one item of 10 units at 10.00 (gross 100.00, bank credit 20.00),
     * of one grade of a product of its own, with the release the order screen keeps.
     */
    public static Pedido pedidoDeDezUnidades(String produtoNome, String cliente, String codigoBarras) throws Exception {
        Produto produto = new Produto();
        produto.setNome(produtoNome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setPesoUnitario(1.0);
        produto = salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(salvar(produtoGrade));
        gradeCor.setAtivo((short) 1);
        gradeCor.setCodigoBarras(codigoBarras);
        gradeCor = salvar(gradeCor);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setUnidadeFatCliente(clienteNovo(cliente));
        pedido.setValorTotal(100.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(10.0);
        item.setValorTotalBruto(100.0);
        item.setValorTotal(100.0);
        item.setValorBancoCredito(20.0);
        item.setValorFrete(0.0);
        item.setValorSeguro(0.0);
        item.setValorDespesaAcessoria(0.0);
        item.setValorDesconto(0.0);
        GradeItemPedido grade = new GradeItemPedido();
        grade.setItemPedido(item);
        grade.setGradeCor(gradeCor);
        grade.setQuantidade(10.0);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        item.getGradeItemPedido().add(grade);
        pedido.getItemPedido().add(item);
        Pedido doPedido = salvar(pedido);
        // the release of the order as the order screen keeps it (its items are not stored)
        LiberacaoPedidoPedItem liberacao = new LiberacaoPedidoPedItem();
        liberacao.setItens(new LinkedList<>());
        doPedido.setLiberacaoPedidoPed(liberacao);
        return doPedido;
    }

    /**
     * An order of its own with one item of 10 units at 10.00 (gross 100.00, bank credit 20.00),
     * 4 units taken to the new order: the order step shows the new order with 4 units worth 40.00
     * and a bank credit of 8.00, and leaves 6 units worth 60.00 (credit 12.00) in the original.
     */
    @Test
    void divisorPedidosDivideOItemEntreOsPedidos() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Pedido doPedido = pedidoDeDezUnidades("Cafe " + n, "Torrefadora " + n, "CAFE" + n);

        DivisorPedidosWizardFrame tela = (DivisorPedidosWizardFrame) UiTestSupport.openScreen(DivisorPedidosWizardFrame.class.getName());
        Object itens = ((List) field(tela, "components")).get(0);
        Object pedidos = ((List) field(tela, "components")).get(1);
        SearchEntityFrame pnlPedido = field(itens, "pnlPedido");
        ContatoTable grades = field(itens, "tblGrades");
        onEdt(() -> pnlPedido.setAndShowCurrentObject(doPedido));
        waitUntil(() -> grades.getRowCount() == 1, "the grade of the order");
        onEdt(() -> grades.getModel().setValueAt(4.0, 0, 4));
        click(button(tela, "Próximo >"));
        waitUntil(() -> ((java.awt.Component) pedidos).isShowing() || UiTestSupport.messageDialog() != null,
                "the order step after dividing; messages: " + UiTestSupport.otherMessages);
        String recusa = UiTestSupport.messageDialog() == null ? null : UiTestSupport.answer("", JOptionPane.OK_OPTION);
        assertEquals(null, recusa, "the division was refused");
        ItemPedido novo = ((Pedido) field(pedidos, "pedidoNew")).getItemPedido().get(0);
        ItemPedido antigo = ((Pedido) field(pedidos, "pedidoOld")).getItemPedido().get(0);
        assertEquals(4.0, novo.getQuantidadeTotal());
        assertEquals(40.0, novo.getValorTotal(), 0.001);
        assertEquals(8.0, novo.getValorBancoCredito(), 0.001);
        assertEquals(6.0, antigo.getQuantidadeTotal());
        assertEquals(60.0, antigo.getValorTotal(), 0.001);
        assertEquals(12.0, antigo.getValorBancoCredito(), 0.001);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The item of 10 units carries a freight of 10.00: the 4 units taken to the new order carry
     * 4.00 of it, not the whole freight.
     */
    @Test
    void divisorPedidosLevaAParteDoFreteDoItem() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Pedido doPedido = pedidoDeDezUnidades("Cha " + n, "Ervateira " + n, "CHA" + n);
        doPedido.getItemPedido().get(0).setValorFrete(10.0);

        DivisorPedidosWizardFrame tela = (DivisorPedidosWizardFrame) UiTestSupport.openScreen(DivisorPedidosWizardFrame.class.getName());
        Object itens = ((List) field(tela, "components")).get(0);
        Object pedidos = ((List) field(tela, "components")).get(1);
        SearchEntityFrame pnlPedido = field(itens, "pnlPedido");
        ContatoTable grades = field(itens, "tblGrades");
        onEdt(() -> pnlPedido.setAndShowCurrentObject(doPedido));
        waitUntil(() -> grades.getRowCount() == 1, "the grade of the order");
        onEdt(() -> grades.getModel().setValueAt(4.0, 0, 4));
        click(button(tela, "Próximo >"));
        waitUntil(() -> ((java.awt.Component) pedidos).isShowing(), "the order step after dividing");
        ItemPedido novo = ((Pedido) field(pedidos, "pedidoNew")).getItemPedido().get(0);
        assertEquals(4.0, novo.getValorFrete(), 0.001);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * An item given away (unit price and gross 0,00, bank credit 0,00), 4 of its 10 units taken
     * to the new order: both orders keep a bank credit of 0,00 on the item, not an undefined one.
     */
    @Test
    void divisorPedidosDivideUmItemSemValor() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Pedido doPedido = pedidoDeDezUnidades("Brinde " + n, "Brindes " + n, "BRINDE" + n);
        ItemPedido item = doPedido.getItemPedido().get(0);
        item.setValorUnitario(0.0);
        item.setValorTotalBruto(0.0);
        item.setValorTotal(0.0);
        item.setValorBancoCredito(0.0);

        DivisorPedidosWizardFrame tela = (DivisorPedidosWizardFrame) UiTestSupport.openScreen(DivisorPedidosWizardFrame.class.getName());
        Object itens = ((List) field(tela, "components")).get(0);
        Object pedidos = ((List) field(tela, "components")).get(1);
        SearchEntityFrame pnlPedido = field(itens, "pnlPedido");
        ContatoTable grades = field(itens, "tblGrades");
        onEdt(() -> pnlPedido.setAndShowCurrentObject(doPedido));
        waitUntil(() -> grades.getRowCount() == 1, "the grade of the order");
        onEdt(() -> grades.getModel().setValueAt(4.0, 0, 4));
        click(button(tela, "Próximo >"));
        waitUntil(() -> ((java.awt.Component) pedidos).isShowing(), "the order step after dividing");
        assertEquals(0.0, ((Pedido) field(pedidos, "pedidoNew")).getItemPedido().get(0).getValorBancoCredito());
        assertEquals(0.0, ((Pedido) field(pedidos, "pedidoOld")).getItemPedido().get(0).getValorBancoCredito());
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
