/*
 * Holds four report tests. Each test seeds its own data, opens one listing screen from the menu,
 * ticks its filters and fills the fields on the EDT through `preencher`. It then prints through
 * `visualizar` and `imprimir` of the listings test, which returns the report's texts for
 * `contains` checks. `nota` saves an invoice of one item with status 100, series "2" and a new
 * operation nature for each invoice. `produtoDe` and `fabricanteNovo` save the product and the
 * manufacturer. The `@AfterEach` method closes the open screen after each test.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemMovimentacoesModeloFiscalFrame;
import mentor.gui.frame.vendas.relatorios.ListagemVendaMensalFrame;
import mentor.gui.frame.vendas.relatorios.ListagemVendasFabricanteFrame;
import mentor.gui.frame.vendas.relatorios.ListagemVendasPorEstadoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The sales listings drawn from the own invoices, run from the menu and printed to the viewer:
 * monthly sales, sales by manufacturer, sales by state and the movements by fiscal model, each
 * from an invoice of its own.
 */
@Order(30)
class VendasNotasProcessTest {

    /**
     * Parses both the invoice dates and the filter dates, so both sides use the same
     * day/month/year form.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Formats the expected amounts with two decimals and grouping in the default locale's symbols:
     * for example, 100.0 gives "100.00" under English symbols. Printed values are matched against
     * this exact text.
     */
    private static final DecimalFormat VALOR = new DecimalFormat("#,##0.00");

    /**
     * Like Runnable but able to throw checked exceptions, so reflective field lookups and date
     * parsing can run inside `preencher`.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action on the EDT and rethrows any checked exception as an IllegalStateException,
     * so a failing lookup fails the test.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A sale of its own: an outgoing invoice to the client, of units of a product of that maker. */
    private static NotaFiscalPropria nota(UnidadeFatCliente unidade, Produto produto, String data, double quantidade, double valor) throws Exception {
        // A null model leaves the item without a fiscal model.
        return nota(unidade, produto, data, quantidade, valor, null);
    }

    /**
     * Builds the invoice and its single item, links the item both ways, and saves the invoice
     * once; the stored copy is returned.
     */
    private static NotaFiscalPropria nota(UnidadeFatCliente unidade, Produto produto, String data, double quantidade, double valor,
            ModeloFiscal modelo) throws Exception {
        NaturezaOperacao natureza = new NaturezaOperacao();
        // Each invoice gets a new operation nature with its own suffix.
        natureza.setDescricao("VENDA " + System.nanoTime() % 1000000);
        natureza.setEntradaSaida((short) 1);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // The invoice number is nanoTime modulo 1,000,000, which fits in an int; the tests look
        // for it as text in the report.
        nota.setNumeroNota((int) (System.nanoTime() % 1000000));
        nota.setSerie("2");
        // authorised by the tax office
        nota.setStatus((short) 100);
        // A date that does not match dd/MM/yyyy throws ParseException, which the `throws
        // Exception` clause passes on.
        nota.setDataEmissaoNota(DIA.parse(data));
        nota.setNaturezaOperacao(salvar(natureza));
        nota.setUnidadeFatCliente(unidade);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        // The item points back to the invoice and is added to its list before the save.
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setVrProduto(valor);
        item.setModeloFiscal(modelo);
        nota.getItensNotaPropria().add(item);
        return salvar(nota);
    }

    /**
     * Saves an active product of the logged company; the manufacturer may be null, as in the state
     * and fiscal-model tests.
     */
    private static Produto produtoDe(Fabricante fabricante, String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setFabricante(fabricante);
        return salvar(produto);
    }

    /**
     * Saves a manufacturer of the logged company, dated today.
     */
    private static Fabricante fabricanteNovo(String nome) throws Exception {
        Fabricante fabricante = new Fabricante();
        fabricante.setNome(nome);
        fabricante.setDataCadastro(new Date());
        fabricante.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(fabricante);
    }

    /**
     * Runs after each test even when an assertion fails, so one listing screen is not left open
     * for the next test.
     */
    @AfterEach
    void fechar() throws Exception {
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * "Listagem Venda Mensal": two invoices of March 2026 (4 units for 40.00 and 6 for 60.00) of a
     * product of a manufacturer of its own, filtered on that manufacturer, print March 2026 with
     * 2 invoices, 10 units and 100.00.
     */
    @Test
    void vendaMensalSomaAsNotasDoMes() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = VendasListagensProcessTest.clienteNovo("Sacolao " + n);
        Fabricante fabricante = fabricanteNovo("FABRICA MENSAL " + n);
        Produto produto = produtoDe(fabricante, "Oleo " + n);
        // Both invoices fall in March 2026, so the listing has one monthly row: 4 + 6 = 10 units
        // and 40.00 + 60.00 = 100.00.
        nota(unidade, produto, "03/03/2026", 4.0, 40.0);
        nota(unidade, produto, "27/03/2026", 6.0, 60.0);

        ListagemVendaMensalFrame tela = (ListagemVendaMensalFrame) UiTestSupport.openScreen(ListagemVendaMensalFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox porFabricante = field(tela, "chkFabricante");
        // The manufacturer range applies only once this box is ticked.
        onEdt(porFabricante::doClick);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/2026"));
            ((ContatoLongTextField) field(tela, "txtFabricanteInicial")).setLong(fabricante.getIdentificador());
            ((ContatoLongTextField) field(tela, "txtFabricanteFinal")).setLong(fabricante.getIdentificador());
            // Print preview is chosen in the same EDT task, after the filters are set.
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the monthly sales listing");
        assertTrue(textos.contains("Vendas Mensais"), textos::toString);
        assertTrue(textos.contains("2026"), textos::toString);
        // "3" is the month and "2" is the count of invoices.
        assertTrue(textos.contains("3"), textos::toString);
        assertTrue(textos.contains("2"), textos::toString);
        assertTrue(textos.contains(VALOR.format(10.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(100.0)), textos::toString);
        // The single month gives a single record.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }

    /**
     * "Listagem Venda Mensal" filtered on manufacturers up to one of its own, the initial code as
     * the screen gives it, prints the month of its invoice, November 2019.
     */
    @Test
    void vendaMensalFiltraDoInicioAoFabricante() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = VendasListagensProcessTest.clienteNovo("Mercearia " + n);
        Fabricante fabricante = fabricanteNovo("FABRICA ATE " + n);
        // One invoice of 3 units for 33.00, the only one in the filtered month of this test.
        nota(unidade, produtoDe(fabricante, "Farinha " + n), "14/11/2019", 3.0, 33.0);

        ListagemVendaMensalFrame tela = (ListagemVendaMensalFrame) UiTestSupport.openScreen(ListagemVendaMensalFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox porFabricante = field(tela, "chkFabricante");
        onEdt(porFabricante::doClick);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/11/2019"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/11/2019"));
            ((ContatoLongTextField) field(tela, "txtFabricanteFinal")).setLong(fabricante.getIdentificador());
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the monthly sales listing");
        assertTrue(textos.contains("2019"), textos::toString);
        // "11" is November, the month of the invoice.
        assertTrue(textos.contains("11"), textos::toString);
    }

    /**
     * "Listagem Vendas Fabricante": with the date filter ticked and no dates it refuses ("Informe
     * a Data Inicial."); an invoice of April 2026 of 5 units for 75.00 of a product of a
     * manufacturer of its own, filtered on that month and manufacturer, prints the manufacturer,
     * the product, 5 units and 75.00.
     */
    @Test
    void vendasFabricanteImprimeOsProdutosDoFabricante() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = VendasListagensProcessTest.clienteNovo("Bazar " + n);
        Fabricante fabricante = fabricanteNovo("FABRICA " + n);
        Produto produto = produtoDe(fabricante, "Sabao " + n);
        nota(unidade, produto, "15/04/2026", 5.0, 75.0);

        ListagemVendasFabricanteFrame tela = (ListagemVendasFabricanteFrame) UiTestSupport.openScreen(ListagemVendasFabricanteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox porData = field(tela, "chkFiltrarData");
        // The date filter is ticked while both dates are empty, which leads to the refusal below.
        onEdt(porData::doClick);
        preencher(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe a Data Inicial.", JOptionPane.OK_OPTION);
        // No viewer opens after a refused print.
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // There is no second `visualizar` call; the choice made before the refused click is kept.
        ContatoCheckBox porFabricante = field(tela, "chkFabricante");
        onEdt(porFabricante::doClick);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/04/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2026"));
            ((ContatoLongTextField) field(tela, "txtFabricanteInicial")).setLong(fabricante.getIdentificador());
            ((ContatoLongTextField) field(tela, "txtFabricanteFinal")).setLong(fabricante.getIdentificador());
        });
        List<String> textos = imprimir(imprimir, "the listing of sales by manufacturer");
        assertTrue(textos.contains("Vendas por Fabricante"), textos::toString);
        assertTrue(textos.contains("FABRICA " + n), textos::toString);
        assertTrue(textos.contains("Sabao " + n), textos::toString);
        // The item's quantity, formatted: 5.0 gives "5.00".
        assertTrue(textos.contains(VALOR.format(5.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(75.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }

    /**
     * "Listagem Vendas Por Estado": a client of its own living in a state of its own, with an
     * invoice of 120.00 of a product of its own on 08/05/2026; the analytic listing by invoice
     * number, filtered on that product, prints the state, the client, the invoice and 120.00.
     */
    @Test
    void vendasPorEstadoImprimeANotaNoEstadoDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFederativa uf = new UnidadeFederativa();
        // The state's code is "Y" plus a letter from the suffix modulo 26: for example, a suffix
        // of 27 gives 'B' and so "YB".
        uf.setSigla("Y" + (char) ('A' + n % 26));
        uf.setDescricao("ESTADO VENDAS " + n);
        uf.setDataCadastro(new Date());
        uf = salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE VENDAS " + n);
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        // State, city, address, person, client and billing unit are saved in this order, each
        // holding the one saved before it, so the client lives in the new state.
        endereco.setCidade(salvar(cidade));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Confeitaria " + n);
        pessoa.setAtivo((short) 1);
        pessoa.setEndereco(salvar(endereco));
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        // The billing unit holds the same person as the client.
        unidade.setPessoa(pessoa);
        unidade = salvar(unidade);
        // No manufacturer: this listing is filtered by product instead.
        Produto produto = produtoDe(null, "Acucar " + n);
        NotaFiscalPropria nota = nota(unidade, produto, "08/05/2026", 12.0, 120.0);

        ListagemVendasPorEstadoFrame tela = (ListagemVendasPorEstadoFrame) UiTestSupport.openScreen(ListagemVendasPorEstadoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        JRadioButton analitico = field(tela, "rdbAnalitico");
        ContatoCheckBox porProduto = field(tela, "chkLeachToProduto");
        // Analytic mode and the product filter are ticked first; the fields that belong to them
        // are filled next.
        onEdt(analitico::doClick);
        onEdt(porProduto::doClick);
        preencher(() -> {
            ((JRadioButton) field(tela, "rdbOrdemNumeroNota")).setSelected(true);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("08/05/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("08/05/2026"));
            ((ContatoLongTextField) field(tela, "txtIdProdutoInicial")).setLong(produto.getIdentificador());
            ((ContatoLongTextField) field(tela, "txtIdProdutoFinal")).setLong(produto.getIdentificador());
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of sales by state");
        assertTrue(textos.contains("Vendas por Unidade Federativa"), textos::toString);
        assertTrue(textos.contains(uf.getSigla()), textos::toString);
        assertTrue(textos.contains("Confeitaria " + n), textos::toString);
        // The invoice number is matched as plain text.
        assertTrue(textos.contains(String.valueOf(nota.getNumeroNota())), textos::toString);
        assertTrue(textos.contains("08/05/2026"), textos::toString);
        assertTrue(textos.contains(VALOR.format(120.0)), textos::toString);
    }

    /**
     * "Listagem Movimentacoes Modelo Fiscal": with the fiscal model filter ticked and no codes it
     * refuses ("Modelo Fiscal Inicial é Obrigatório!"); an invoice of its own whose item of 7
     * units for 35.00 has a fiscal model of its own, filtered on that model, prints the analytic
     * outgoing movement: the model, the invoice, the client, the product, 7 units and 35.00.
     */
    @Test
    void movimentacoesModeloFiscalImprimeOsItensDoModelo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = VendasListagensProcessTest.clienteNovo("Tabacaria " + n);
        Produto produto = produtoDe(null, "Fosforo " + n);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("MODELO VENDA " + n);
        modelo.setAtivo((short) 1);
        modelo = salvar(modelo);
        // The overload with a model puts it on the invoice's only item.
        NotaFiscalPropria nota = nota(unidade, produto, "19/06/2026", 7.0, 35.0, modelo);
        // `modelo` is reassigned above and so cannot be used in the lambdas; this local holds its
        // identifier for them.
        Long idModelo = modelo.getIdentificador();

        ListagemMovimentacoesModeloFiscalFrame tela = (ListagemMovimentacoesModeloFiscalFrame) UiTestSupport.openScreen(ListagemMovimentacoesModeloFiscalFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox porModelo = field(tela, "chkFiltrarModeloFiscal");
        onEdt(porModelo::doClick);
        // The model filter is ticked while the codes are empty, which leads to the refusal below.
        preencher(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Modelo Fiscal Inicial é Obrigatório!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // The same identifier at both ends limits the listing to this model.
        preencher(() -> {
            ((ContatoLongTextField) field(tela, "txtInicial")).setLong(idModelo);
            ((ContatoLongTextField) field(tela, "txtFinal")).setLong(idModelo);
        });
        List<String> textos = imprimir(imprimir, "the listing of movements by fiscal model");
        // The title names the outgoing movements.
        assertTrue(textos.contains("Movimentação por Modelo Fiscal - Saídas"), textos::toString);
        assertTrue(textos.contains("MODELO VENDA " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(nota.getNumeroNota())), textos::toString);
        assertTrue(textos.contains("Tabacaria " + n), textos::toString);
        assertTrue(textos.contains("Fosforo " + n), textos::toString);
        assertTrue(textos.contains(VALOR.format(7.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(35.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }
}
