package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemFaturamentoModeloFrame;
import mentor.gui.frame.vendas.relatorios.ListagemFaturamentoPorProdutoFrame;
import mentor.gui.frame.vendas.relatorios.ListagemProdutosPedidoFrame;
import mentor.gui.frame.vendas.relatorios.ListagemUltimoPrecoCompraFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales listings of products, prices and billing from the menu, printed to the viewer from orders
 * and invoices of their own.
 */
@Order(30)
class VendasRelatoriosPrecosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(produto);
    }

    private static NaturezaOperacao natureza(long n) throws Exception {
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VEN VENDA " + n);
        natureza.setEntradaSaida((short) 1);
        return salvar(natureza);
    }

    private static ModeloFiscal modelo(long n) throws Exception {
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("VEN MODELO " + n);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setIssRetido((short) 0);
        return salvar(modelo);
    }

    /** Two invoices of 15/05/2026 with one item each: 2 for 20.00 and 3 for 30.00. */
    private static void notas(long n, NaturezaOperacao natureza, ModeloFiscal modelo, UnidadeFatCliente unidade, Produto produto) throws Exception {
        for (int i = 2; i <= 3; i++) {
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setNumeroNota((int) n * 10 + i);
            nota.setSerie("7");
            nota.setUnidadeFatCliente(unidade);
            nota.setNaturezaOperacao(natureza);
            nota.setDataEmissaoNota(DIA.parse("15/05/2026"));
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setModeloFiscal(modelo);
            item.setQuantidadeTotal((double) i);
            item.setVrProduto(i * 10.0);
            nota.getItensNotaPropria().add(item);
            salvar(nota);
        }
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
        UnidadeFatCliente unidade = clienteNovo("VEN CLIENTE " + n);
        Cliente doCliente = unidade.getCliente();
        Produto produto = produto("VEN ACUCAR " + n);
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
        // the refusal is shown from the print task's thread: let the new screen finish painting
        // first, as two threads building Swing components at once may fail
        Thread.sleep(1000);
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

    /**
     * The last sale price listing filtered on products with none chosen is refused with "Informe o
     * produto inicial e final", and nothing is printed.
     */
    @Test
    void ultimoPrecoSemProdutoPedeOsProdutos() throws Exception {
        UiTestSupport.loggedIn();
        ListagemUltimoPrecoCompraFrame tela = (ListagemUltimoPrecoCompraFrame) UiTestSupport.openScreen(ListagemUltimoPrecoCompraFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarProduto = field(tela, "chcFiltrarProduto");
        onEdt(() -> {
            filtrarProduto.setSelected(true);
            visualizar(imprimir);
        });
        // as above, the refusal comes from the print task's thread once the screen has painted
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe o produto inicial e final", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The products by order listing ("Listagem Produtos Pedido"): a final date before the initial
     * one is refused with "Data Inicial deve ser menor ou igual a Data Final."; a product of its
     * own sold on 10/03, 12/03 and 20/03/2026, listed from 10/03 to 12/03, prints the two orders
     * of those days with their totals, and not the third.
     */
    @Test
    void produtosPedidoListaOsPedidosDoProdutoNoPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("VEN COMPRADOR " + n);
        Produto produto = produto("VEN CAFE " + n);
        Long[] pedidos = {pedido(unidade, produto, "10/03/2026", 2.0, 7.25), pedido(unidade, produto, "12/03/2026", 4.0, 7.5)};
        pedido(unidade, produto, "20/03/2026", 1.0, 9.0);

        ListagemProdutosPedidoFrame tela = (ListagemProdutosPedidoFrame) UiTestSupport.openScreen(ListagemProdutosPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoLongTextField produtoInicial = field(tela, "txtIdProdutoInicial");
        ContatoLongTextField produtoFinal = field(tela, "txtIdProdutoFinal");
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("12/03/2026"));
                fim.setCurrentDate(DIA.parse("10/03/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            produtoInicial.setLong(produto.getIdentificador());
            produtoFinal.setLong(produto.getIdentificador());
            visualizar(imprimir);
        });
        // the refusal is shown from the print task's thread: let the new screen finish painting
        // first, as two threads building Swing components at once may fail
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Data Inicial deve ser menor ou igual a Data Final.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("10/03/2026"));
                fim.setCurrentDate(DIA.parse("12/03/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = imprimir(imprimir, "the products by order listing");
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Produtos por Pedido"), textos::toString);
        assertTrue(textos.contains("VEN CAFE " + n), textos::toString);
        assertTrue(textos.contains("VEN COMPRADOR " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(pedidos[0])), textos::toString);
        assertTrue(textos.contains(String.valueOf(pedidos[1])), textos::toString);
        assertTrue(textos.contains(valor.format(14.5)), textos::toString);
        assertTrue(textos.contains(valor.format(30.0)), textos::toString);
        assertFalse(textos.contains("20/03/2026"), textos::toString);
        assertTrue(textos.contains("Total de registros: 2"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The billing by product listing ("Listagem Faturamento Por Produto"): with the date filter on
     * and no date it is refused with "Informe a Data de Emissão Inicial"; for a product of its own
     * on two invoices of 15/05/2026 of a fiscal model and an operation of its own (2 for 20.00, 3 for 30.00), it
     * prints the product with 2 invoices, quantity 5 and 50.00.
     */
    @Test
    void faturamentoPorProdutoSomaAsNotasDoProduto() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        NaturezaOperacao natureza = natureza(n);
        ModeloFiscal modelo = modelo(n);
        UnidadeFatCliente unidade = clienteNovo("VEN FATURADO " + n);
        Produto produto = produto("VEN FEIJAO " + n);
        notas(n, natureza, modelo, unidade, produto);

        ListagemFaturamentoPorProdutoFrame tela = (ListagemFaturamentoPorProdutoFrame) UiTestSupport.openScreen(ListagemFaturamentoPorProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarProduto = field(tela, "chcFiltrarProduto");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        ContatoComboBox modelos = field(tela, "cmbModeloFiscal");
        ContatoComboBox naturezas = field(tela, "cmbNaturezaOperacao");
        ContatoCheckBox filtrarData = field(tela, "chcFiltrarData");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        onEdt(() -> {
            filtrarData.setSelected(true);
            filtrarProduto.setSelected(true);
            modelos.setSelectedItem(modelo);
            naturezas.setSelectedItem(natureza);
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe a Data de Emissão Inicial", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        Produto doProduto = produto;
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("15/05/2026"));
                fim.setCurrentDate(DIA.parse("15/05/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            produtos.getPnlInicial().setAndShowCurrentObject(doProduto);
            produtos.getPnlFinal().setAndShowCurrentObject(doProduto);
        });
        List<String> textos = imprimir(imprimir, "the billing by product listing");
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Faturamento por Produto"), textos::toString);
        assertTrue(textos.contains(String.valueOf(produto.getIdentificador())), textos::toString);
        assertTrue(textos.contains("VEN FEIJAO " + n), textos::toString);
        assertTrue(textos.contains("2"), textos::toString);
        assertTrue(textos.contains(valor.format(5.0)), textos::toString);
        assertTrue(textos.contains(valor.format(50.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The billing by fiscal model listing ("Listagem Faturamento Modelo"): with the date filter on
     * and no date it is refused with "Informe a Data Inicial."; for a fiscal model of its own on
     * two invoices (2 for 20.00, 3 for 30.00) it prints the model with 2 invoices, quantity 5 and
     * 50.00.
     */
    @Test
    void faturamentoModeloSomaAsNotasDoModelo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        ModeloFiscal modelo = modelo(n);
        notas(n, natureza(n), modelo, clienteNovo("VEN POR MODELO " + n), produto("VEN MILHO " + n));

        ListagemFaturamentoModeloFrame tela = (ListagemFaturamentoModeloFrame) UiTestSupport.openScreen(ListagemFaturamentoModeloFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarData = field(tela, "chkData");
        ContatoCheckBox filtrarModelo = field(tela, "chkModelo");
        ContatoLongTextField modeloInicial = field(tela, "txtIdModeloInicial");
        ContatoLongTextField modeloFinal = field(tela, "txtIdModeloFinal");
        onEdt(() -> {
            filtrarData.setSelected(true);
            filtrarModelo.setSelected(true);
            modeloInicial.setLong(modelo.getIdentificador());
            modeloFinal.setLong(modelo.getIdentificador());
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe a Data Inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> filtrarData.setSelected(false));
        List<String> textos = imprimir(imprimir, "the billing by model listing");
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Estatística de Faturamento por Modelo Fiscal"), textos::toString);
        assertTrue(textos.contains(String.valueOf(modelo.getIdentificador())), textos::toString);
        assertTrue(textos.contains("VEN MODELO " + n), textos::toString);
        assertTrue(textos.contains("2"), textos::toString);
        assertTrue(textos.contains(valor.format(5.0)), textos::toString);
        assertTrue(textos.contains(valor.format(50.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
