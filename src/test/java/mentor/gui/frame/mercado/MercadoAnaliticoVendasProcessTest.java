package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendascliente.ListagemAnaliticoVendasClienteFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendasproduto.ListagemAnaliticoVendasProdutoFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemvendasprodutocliente.ListagemAnaliticoVendasProdutoClienteFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag.ListagemPedidoPorCondPagamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The analytic sales listings of the market module, run from the menu and printed to the viewer
 * from records of their own: sales by client over periods, by product over periods, of each
 * product to each client from the own invoices, and the orders by payment condition.
 */
@Order(30)
class MercadoAnaliticoVendasProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static final DecimalFormat VALOR = new DecimalFormat("#,##0.00");

    interface Acao {

        void run() throws Exception;
    }

    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Sets a period field's two dates. */
    private static void periodo(ContatoRangeDateField campo, String inicio, String fim) throws Exception {
        ((ContatoDateTextField) field(campo, "txtDataInicial")).setCurrentDate(DIA.parse(inicio));
        ((ContatoDateTextField) field(campo, "txtDataFinal")).setCurrentDate(DIA.parse(fim));
    }

    private static Pedido pedido(UnidadeFatCliente unidade, String data, Produto produto, double quantidade, double valor) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse(data));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setValorTotal(valor);
        if (produto != null) {
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produto);
            item.setQuantidadeTotal(quantidade);
            item.setValorUnitario(valor / quantidade);
            item.setValorTotal(valor);
            pedido.getItemPedido().add(item);
        }
        return pedido;
    }

    private static Produto produtoNovo(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(produto);
    }

    @AfterEach
    void fechar() throws Exception {
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * "Listagem Analitico Vendas Cliente": with no period ticked it refuses ("Informe ao menos um
     * período!"); a client of its own with an order of 100.00 in February and one of 40.00 in
     * March 2026, with those months as periods 1 and 2 and the client filtered, prints the client
     * with 100.00 in the first period and 40.00 in the second.
     */
    @Test
    void analiticoVendasClienteSomaCadaPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Emporio " + n);
        salvar(pedido(unidade, "10/02/2026", null, 0, 100.0));
        salvar(pedido(unidade, "20/03/2026", null, 0, 40.0));

        ListagemAnaliticoVendasClienteFrame tela = (ListagemAnaliticoVendasClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe ao menos um período!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo2")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            periodo(field(tela, "pnlData2"), "01/03/2026", "31/03/2026");
            ((ContatoCheckBox) field(tela, "chcFiltrarCliente")).setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(unidade.getCliente());
            clientes.getPnlFinal().setAndShowCurrentObject(unidade.getCliente());
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by client");
        assertTrue(textos.contains("Analítico de Vendas por Cliente"), textos::toString);
        assertTrue(textos.contains("Emporio " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(unidade.getCliente().getIdentificador())), textos::toString);
        assertTrue(textos.contains(VALOR.format(100.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(40.0)), textos::toString);
    }

    /**
     * "Listagem Analitico Vendas Produto": a product of its own sold in two orders of February 2026
     * (3 units for 30.00 and 2 for 20.00), with February as period 1 and the product filtered,
     * prints the product with 5 units and 50.00.
     */
    @Test
    void analiticoVendasProdutoSomaOsItensDoPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Armazem " + n);
        Produto produto = produtoNovo("Arroz " + n);
        salvar(pedido(unidade, "05/02/2026", produto, 3.0, 30.0));
        salvar(pedido(unidade, "25/02/2026", produto, 2.0, 20.0));

        ListagemAnaliticoVendasProdutoFrame tela = (ListagemAnaliticoVendasProdutoFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).setSelected(true);
            produtos.getPnlInicial().setAndShowCurrentObject(produto);
            produtos.getPnlFinal().setAndShowCurrentObject(produto);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by product");
        assertTrue(textos.contains("Analítico de Vendas por Produto"), textos::toString);
        assertTrue(textos.contains("Arroz " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(produto.getIdentificador())), textos::toString);
        assertTrue(textos.contains(VALOR.format(5.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(50.0)), textos::toString);
    }

    /**
     * "Listagem Analitico Vendas Produto Cliente": an invoice of its own of 6 units of a product
     * of its own for 90.00 to a client of its own, filtered on that client and product, and not
     * only on sales CFOPs, prints the client, the product, 6 units and 90.00.
     */
    @Test
    void vendasProdutoClienteImprimeAsNotasDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Mercadinho " + n);
        Produto produto = produtoNovo("Feijao " + n);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) n + 7);
        nota.setSerie("1");
        nota.setDataEmissaoNota(DIA.parse("14/02/2026"));
        nota.setUnidadeFatCliente(unidade);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(6.0);
        item.setVrProduto(90.0);
        nota.getItensNotaPropria().add(item);
        salvar(nota);

        ListagemAnaliticoVendasProdutoClienteFrame tela = (ListagemAnaliticoVendasProdutoClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chkBuscarNotasCfopVenda")).setSelected(false);
            ((ContatoCheckBox) field(tela, "chcFiltrarCliente")).setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(unidade.getCliente());
            clientes.getPnlFinal().setAndShowCurrentObject(unidade.getCliente());
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).setSelected(true);
            produtos.getPnlInicial().setAndShowCurrentObject(produto);
            produtos.getPnlFinal().setAndShowCurrentObject(produto);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of sales of products by client");
        assertTrue(textos.contains("Vendas de Produtos por Cliente"), textos::toString);
        assertTrue(textos.contains("Mercadinho " + n), textos::toString);
        assertTrue(textos.contains("Feijao " + n), textos::toString);
        assertTrue(textos.contains(VALOR.format(6.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(90.0)), textos::toString);
    }

    /**
     * "Listagem Pedido Por Cond Pagamento": on a day of its own, three orders of a payment
     * condition of its own (300.00 in all) and one of another (100.00) print each condition with
     * its number of orders, value and share (75.00 and 25.00 %).
     */
    @Test
    void pedidosPorCondPagamentoImprimeAParteDeCadaCondicao() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        String dia = String.format("%02d/%02d/%d", 1 + n % 28, 1 + (n / 28) % 12, 1980 + (n / 336) % 40);
        Date data = DIA.parse(dia);
        UnidadeFatCliente unidade = clienteNovo("Atacadao " + n);
        CondicoesPagamento[] condicoes = new CondicoesPagamento[2];
        for (int i = 0; i < 2; i++) {
            CondicoesPagamento c = new CondicoesPagamento();
            c.setNome((i == 0 ? "A PRAZO " : "A VISTA ") + n);
            c.setNumeroParcelas(1);
            condicoes[i] = salvar(c);
        }
        for (int i = 0; i < 4; i++) {
            Pedido p = pedido(unidade, dia, null, 0, 100.0);
            p.setDataPrevisaoSaida(data);
            p.setCondicoesPagamento(condicoes[i < 3 ? 0 : 1]);
            salvar(p);
        }

        ListagemPedidoPorCondPagamentoFrame tela = (ListagemPedidoPorCondPagamentoFrame) UiTestSupport.openScreen(ListagemPedidoPorCondPagamentoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(data);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(data);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of orders by payment condition");
        assertTrue(textos.contains("Pedidos por Condição de Pagamento"), textos::toString);
        assertTrue(textos.contains("A PRAZO " + n), textos::toString);
        assertTrue(textos.contains("A VISTA " + n), textos::toString);
        assertTrue(textos.contains("3"), textos::toString);
        assertTrue(textos.contains(VALOR.format(300.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(75.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(25.0)), textos::toString);
        // the first line is the larger share: ordered by share, highest first
        assertTrue(textos.indexOf("A PRAZO " + n) < textos.indexOf("A VISTA " + n), textos::toString);
    }
}
