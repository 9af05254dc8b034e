package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemUltimoPrecoCompraFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales price listings from the menu, printed to the viewer from orders of their own.
 */
@Order(30)
class VendasRelatoriosPrecosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /** Presses the print panel's button and returns the texts of the report the viewer shows. */
    private static List<String> imprimir(PrintReportPanel imprimir, String what) throws Exception {
        int avisos = UiTestSupport.otherMessages.size();
        UiTestSupport.click(imprimir.getBtnOk());
        JasperViewer[] viewer = new JasperViewer[1];
        waitUntil(() -> {
            viewer[0] = UiTestSupport.viewer();
            return viewer[0] != null || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos;
        }, what);
        assertNotNull(viewer[0], () -> "no report; messages: " + UiTestSupport.otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer[0]);
        onEdt(viewer[0]::dispose);
        return textos;
    }

    private static Long pedido(UnidadeFatCliente unidade, Produto produto, String dia, double quantidade, double preco) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse(dia));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setValorTotal(quantidade * preco);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(preco);
        item.setValorTotal(quantidade * preco);
        pedido.getItemPedido().add(item);
        return salvar(pedido).getIdentificador();
    }

    /**
     * The last sale price listing ("Listagem Ultimo Preco Compra"): filtered on an inactive
     * product it is refused with "Produto inativo"; filtered on a client of its own who bought a
     * product at 10.00 and later at 12.00, it lists that product once, with the later order and
     * its 12.00.
     */
    @Test
    void ultimoPrecoListaOPedidoMaisRecenteDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("VEN CLIENTE " + n);
        pessoa.setAtivo((short) 1);
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente doCliente = salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(doCliente);
        unidade.setPessoa(pessoa);
        unidade = salvar(unidade);
        Produto produto = new Produto();
        produto.setNome("VEN ACUCAR " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        Produto inativo = new Produto();
        inativo.setNome("VEN INATIVO " + n);
        inativo.setAtivo((short) 0);
        inativo.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto doInativo = salvar(inativo);
        pedido(unidade, produto, "02/03/2026", 2.0, 10.0);
        Long ultimo = pedido(unidade, produto, "06/03/2026", 3.0, 12.0);

        ListagemUltimoPrecoCompraFrame tela = (ListagemUltimoPrecoCompraFrame) UiTestSupport.openScreen(ListagemUltimoPrecoCompraFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarProduto = field(tela, "chcFiltrarProduto");
        RangeEntityFinderFrame produtos = field(tela, "rangeEntityFinderProduto");
        RangeEntityFinderFrame clientes = field(tela, "rangeEntityFinderCliente");
        ContatoCheckBox filtrarCliente = field(tela, "chcFiltrarCliente");
        onEdt(() -> {
            filtrarProduto.setSelected(true);
            produtos.getPnlInicial().setAndShowCurrentObject(doInativo);
            produtos.getPnlFinal().setAndShowCurrentObject(doInativo);
            visualizar(imprimir);
        });
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Produto inativo", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        onEdt(() -> {
            filtrarProduto.setSelected(false);
            filtrarCliente.setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(doCliente);
            clientes.getPnlFinal().setAndShowCurrentObject(doCliente);
        });
        List<String> textos = imprimir(imprimir, "the last price listing");
        assertTrue(textos.contains("Último Preço de Venda"), textos::toString);
        assertTrue(textos.contains("VEN CLIENTE " + n), textos::toString);
        assertTrue(textos.contains("VEN ACUCAR " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(ultimo)), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(12.0)), textos::toString);
        assertTrue(textos.contains("06/03/2026"), textos::toString);
        assertFalse(textos.contains("02/03/2026"), textos::toString);
        assertFalse(textos.contains(new DecimalFormat("#,##0.00").format(10.0)), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
