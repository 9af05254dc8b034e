package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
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
}
