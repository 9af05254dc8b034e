/*
 * Runs the product profitability listing from its screen, as a user would. It saves two products,
 * one order for each of two new clients dated 12/05/2026, and a supplier purchase of the sold
 * product. It then sets a May date range and a client filter on the Swing event thread. A print
 * with no profitability type must be refused with no viewer opened. After choosing by product and
 * last price, the printed texts must hold the sale, cost, profit and percentage of the filtered
 * client's product only.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemRentabilidadeProdutoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The product profitability listing ("Listagem Rentabilidade Produto") run from the menu, from
 * orders and a purchase of its own.
 */
@Order(30)
public class VendasRentabilidadeProcessTest {

    /**
     * Parses day-first dates, so "12/05/2026" is 12 May 2026, which falls inside the 01/05 to
     * 31/05 range the test sets.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(produto);
    }

    /**
     * Saves a one-item order whose order total and item total both equal valor. The unit price is
     * derived as valor / quantidade, e.g. 50.0 / 4.0 = 12.5. A zero quantity would give an
     * infinite double rather than an exception.
     */
    private static void pedido(UnidadeFatCliente unidade, Produto produto, double quantidade, double valor) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        // The date is fixed, so every order made here lands in the May range filtered below.
        pedido.setDataEmissao(DIA.parse("12/05/2026"));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setValorTotal(valor);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(valor / quantidade);
        item.setValorTotal(valor);
        pedido.getItemPedido().add(item);
        salvar(pedido);
    }

    /**
     * Without a profitability type it is refused ("Selecione o tipo de Rentabilidade!"); by
     * product, for May 2026 and a client of its own, with the cost at the last purchase price (a
     * purchase of 2 units costing 6.00), it lists the product that client ordered (4 units for
     * 50.00: cost 12.00, profit 38.00, 76%) and leaves out the product another client ordered.
     */
    @Test
    void rentabilidadeProdutoListaAVendaContraOCusto() throws Exception {
        UiTestSupport.loggedIn();
        // Suffixes names and the purchase number so rows saved by earlier runs are not matched by
        // the text assertions.
        long n = System.nanoTime() % 1000000;
        Produto vendido = produto("VEN RENT FEIJAO " + n);
        Produto outro = produto("VEN RENT SOJA " + n);
        UnidadeFatCliente cliente = clienteNovo("VEN RENT CLIENTE " + n);
        pedido(cliente, vendido, 4.0, 50.0);
        // This order belongs to a different client, and the client filter must leave it out, as
        // the assertFalse at the end checks.
        pedido(clienteNovo("VEN RENT OUTRO " + n), outro, 3.0, 30.0);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("VEN RENT FORNECEDOR " + n);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(salvar(pessoa));
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota((int) n);
        compra.setSerie("1");
        compra.setDataEntrada(new Date());
        compra.setUnidadeFatFornecedor(salvar(fornecedor));
        ItemNotaTerceiros comprado = new ItemNotaTerceiros();
        comprado.setNotaFiscalTerceiros(compra);
        comprado.setProduto(vendido);
        comprado.setQuantidadeTotal(2.0);
        // The expected figures hold if 6.00 is the cost of both units: 6.00 / 2 = 3.00 per unit,
        // times the 4 units sold gives 12.00 cost. The profit is 50.00 - 12.00 = 38.00, and 38 /
        // 50 = 76%.
        comprado.setValorCusto(6.0);
        compra.getItemNotaTerceiros().add(comprado);
        salvar(compra);
        // The filter fields take the id of the client entity, read from the billing unit returned
        // by clienteNovo.
        Long idCliente = cliente.getCliente().getIdentificador();

        ListagemRentabilidadeProdutoFrame tela = (ListagemRentabilidadeProdutoFrame) UiTestSupport.openScreen(ListagemRentabilidadeProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox filtrarCliente = field(tela, "chkCliente");
        ContatoLongTextField clienteInicial = field(tela, "txtIdClienteInicial");
        ContatoLongTextField clienteFinal = field(tela, "txtIdClienteFinal");
        ContatoRadioButton porProduto = field(tela, "rdbProduto");
        ContatoRadioButton ultimoPreco = field(tela, "rdbUltimoPrecoMedio");
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/05/2026"));
                fim.setCurrentDate(DIA.parse("31/05/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // doClick, unlike setSelected, fires the checkbox's action listeners, just as a real
            // click does.
            filtrarCliente.doClick();
            clienteInicial.setLong(idCliente);
            clienteFinal.setLong(idCliente);
            // No profitability type radio button has been chosen yet, so this print is the one
            // expected to be refused.
            visualizar(imprimir);
        });
        // the refusal is shown from the print task's thread: let the new screen finish painting
        Thread.sleep(1000);
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Selecione o tipo de Rentabilidade! (Produto/Cliente/Representante)", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // Each radio is clicked in its own event-thread task: the type first, then the cost basis.
        onEdt(porProduto::doClick);
        onEdt(ultimoPreco::doClick);
        // The shared helper prints to the viewer and returns the report's texts, which the
        // assertions below search for exact matches.
        List<String> textos = imprimir(imprimir, "the product profitability listing");
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Rentabilidade por Produto"), textos::toString);
        assertTrue(textos.contains(String.valueOf(vendido.getIdentificador())), textos::toString);
        assertTrue(textos.contains("VEN RENT FEIJAO " + n), textos::toString);
        // The values are formatted with grouping and two decimals, so each assertion has to match
        // the report's formatted text exactly, e.g. "50.00" or "50,00" depending on the default
        // locale.
        assertTrue(textos.contains(valor.format(4.0)), textos::toString);
        assertTrue(textos.contains(valor.format(50.0)), textos::toString);
        assertTrue(textos.contains(valor.format(12.0)), textos::toString);
        assertTrue(textos.contains(valor.format(38.0)), textos::toString);
        assertTrue(textos.contains(valor.format(76.0)), textos::toString);
        assertFalse(textos.contains("VEN RENT SOJA " + n), textos::toString);
        // Closes the listing so the next test opens a fresh screen.
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
