/*
 * UI tests that drive the stock listing and export screens end to end against records each test
 * creates. Each test builds its own products, people, invoices, coupons or orders, saving every
 * piece through TelaCadastro.salvar before opening the screen, so the report or workbook has
 * something of its own to show. Fields are read out of the open screen by name with field(),
 * changed on the event thread with onEdt, and then either the print panel is pressed to read the
 * viewer's texts or the generate button is pressed to read the written .xls with POI. Every test
 * ends by closing the screen it opened, and refusals are answered through the expected dialog
 * text.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.grupoDeSituacoes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportaEntSaiExcelFrame;
import mentor.gui.frame.estoque.exportsaicupom.ExportaSaiCupomExcelFrame;
import mentor.gui.frame.estoque.relatorios.ListagemEntradaSaidasContaGerencialFrame;
import mentor.gui.frame.estoque.relatorios.ListagemEntregaFuturaFrame;
import mentor.gui.frame.estoque.relatorios.ListagemProdutosVendidosPorClienteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.listagens.listagempedidosestoque.ListagemPedidosEstoqueFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock listings, from their menu nodes, each listing records of its own.
 */
@Order(30)
class EstoqueListagensProcessTest {

    /**
     * Pattern with the day first, then month, then a four-digit year; used only to parse the fixed
     * document days the tests store and filter on.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /** Presses the print panel's button (to view) and returns the texts of the report shown. */
    static List<String> imprimir(PrintReportPanel imprimir, String what) throws Exception {
        // The combo is changed on the event thread; the loop does not break, so if several entries
        // carried the view option the last of them would stay selected.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Runs after the selection above, so the panel prints to the viewer rather than to another
        // target; `what` names the wait in the helper's messages.
        return UiTestSupport.printToViewer(imprimir, what);
    }

    /**
     * Listagem Entrega Futura, of third parties' invoices: with the product filter ticked and no
     * product refused ("Primeiro, informe o Produto Inicial E Final!"); filtered by a product of
     * its own, it lists the invoice of its own that brings 6 of it: number, series, supplier and
     * the 6 to deliver.
     */
    @Test
    void entregaFuturaListaANotaDeTerceirosDoProduto() throws Exception {
        // Starts from a logged-in main frame, whose empresa and user group the records below take
        // from StaticObjects.
        MainFrame main = UiTestSupport.loggedIn();
        // The nanoTime suffix keeps names unique from run to run, so text lookups in the report
        // match only this run's product and supplier, e.g. a suffix of 482913 gives "SUP ENTFUT
        // 482913".
        String m = "SUP ENTFUT " + System.nanoTime() % 1000000;
        // When nanoTime is not negative this gives a six-digit number, from 100000 up to 999999;
        // it is asserted later as a whole report text.
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        Produto produto = new Produto();
        produto.setNome("Cimento " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        // The saved product is kept apart from the unsaved one, since the saved instance is the
        // one later put into the finder panels.
        Produto comprado = TelaCadastro.salvar(produto);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("OBRA " + System.nanoTime() % 10000);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        centro = TelaCadastro.salvar(centro);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cimenteira " + m);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        // The supplier unit needs a saved person; the person is saved inline and the unit itself
        // is saved when handed to the invoice.
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setNumeroNota(numero);
        nota.setSerie("7");
        nota.setDataEntrada(DIA.parse("10/03/2026"));
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        // Item and invoice are linked both ways before the single save of the invoice, which is
        // the only save these items get here.
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(comprado);
        item.setCentroEstoque(centro);
        // This quantity of 6 is the amount the listing is expected to show as still to deliver.
        item.setQuantidadeTotal(6.0);
        nota.getItemNotaTerceiros().add(item);
        TelaCadastro.salvar(nota);

        ListagemEntregaFuturaFrame tela = (ListagemEntregaFuturaFrame) UiTestSupport.openScreen(ListagemEntregaFuturaFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarProduto");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        ContatoRadioButton terceiros = field(tela, "rdbNotaTerceiros");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Third-party invoices and the product filter are set with no product chosen, which is the
        // state the refusal below depends on.
        onEdt(() -> {
            terceiros.setSelected(true);
            filtrar.setSelected(true);
        });
        // The first press must be refused; answer expects exactly this message and closes it with
        // OK.
        click(imprimir.getBtnOk());
        answer("Primeiro, informe o Produto Inicial E Final!", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds

        onEdt(() -> {
            // Initial and final bounds are the same product, so the range holds it alone and the
            // listing is limited to that invoice's item.
            produtos.getPnlInicial().setAndShowCurrentObject(comprado);
            produtos.getPnlFinal().setAndShowCurrentObject(comprado);
        });
        List<String> textos = imprimir(imprimir, "the listing of future deliveries");
        assertTrue(textos.contains("Entrega Futura"), textos::toString);
        // "7" is the invoice series set above; contains compares whole texts, so it must appear as
        // a text of its own.
        assertTrue(textos.contains(String.valueOf(numero)) && textos.contains("7"), textos::toString);
        assertTrue(textos.contains("Cimenteira " + m), textos::toString);
        assertTrue(textos.contains("Cimento " + m), textos::toString);
        // Formatting with the default locale yields the same text the report prints for the
        // quantity, e.g. "6,00" under a Brazilian locale.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(6.0)), textos::toString);
        // Closing the screen leaves the main frame ready for the next test.
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Entradas/Saídas Conta Gerencial, exits: an own invoice of its own, out on
     * 17/08/2031, sells 4 of a product at 2.50 on a management account of its own; listed for that
     * day it shows the account, the invoice number, the product, 4 and 10.00.
     */
    @Test
    void saidasPorContaGerencialListamANotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP SAICG " + System.nanoTime() % 1000000;
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        Produto produto = new Produto();
        produto.setNome("Areia " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        PlanoContaGerencial plano = new PlanoContaGerencial();
        // A numeric code starting with 8 plus up to four digits, e.g. nanoTime ending in 3051
        // gives "83051"; it differs between runs so the account is new.
        plano.setCodigo("8" + System.nanoTime() % 10000);
        plano.setDescricao("Vendas " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        plano.setDataCadastro(new Date());
        // The same day is the emission and entry/exit date, and later both bounds of the filter.
        Date dia = DIA.parse("17/08/2031");
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNumeroNota(numero);
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEmissaoNota(dia);
        nota.setDataEntradaSaida(dia);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(produto));
        // Product and account are saved inline so the item refers to stored records.
        item.setPlanoContaGerencial(TelaCadastro.salvar(plano));
        item.setQuantidadeTotal(4.0);
        // With 4 units at 2.50 each the listed value is 4 × 2.5 = 10.00.
        item.setValorUnitario(2.5);
        nota.getItensNotaPropria().add(item);
        TelaCadastro.salvar(nota);

        ListagemEntradaSaidasContaGerencialFrame tela = (ListagemEntradaSaidasContaGerencialFrame) UiTestSupport.openScreen(ListagemEntradaSaidasContaGerencialFrame.class.getName());
        ContatoRadioButton saida = field(tela, "rdbSaida");
        ContatoCheckBox datas = field(tela, "chkDatas");
        ContatoCheckBox entradaSaida = field(tela, "chkDataEntradaSaida");
        ContatoDateTextField inicial = field(tela, "txtDataEntradaSaidaInicial");
        ContatoDateTextField fim = field(tela, "txtDataEntradaSaidaFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Exits, the date filter and the entry/exit-date variant are all ticked, and the range is
        // the single day, so only documents moving on it are listed.
        onEdt(() -> {
            saida.setSelected(true);
            datas.setSelected(true);
            entradaSaida.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
        });
        List<String> textos = imprimir(imprimir, "the listing of exits by management account");
        assertTrue(textos.contains("Saídas por Conta Gerencial"), textos::toString);
        assertTrue(textos.contains("Vendas " + m), textos::toString);
        assertTrue(textos.contains(String.valueOf(numero)), textos::toString);
        assertTrue(textos.contains("Areia " + m), textos::toString);
        // 10.0 is the item total traced above, formatted as the report prints it.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(10.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Entradas/Saídas Conta Gerencial with "Filtrar Plano Conta Gerencial" ticked and the
     * initial account emptied: printing is refused with the screen's message.
     */
    @Test
    void contaGerencialVaziaRecusaAImpressao() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ListagemEntradaSaidasContaGerencialFrame tela = (ListagemEntradaSaidasContaGerencialFrame) UiTestSupport.openScreen(ListagemEntradaSaidasContaGerencialFrame.class.getName());
        ContatoCheckBox plano = field(tela, "chkFiltrarPlanoConta");
        ContatoMaskTextField inicial = field(tela, "txtContaGerencial");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            // doClick, unlike setSelected, fires the box's action listeners as a user's click
            // would; it toggles, so the box is taken to start unticked.
            plano.doClick();
            // With the filter on and the initial account empty, the print press has nothing to
            // filter from.
            inicial.clear();
        });
        click(imprimir.getBtnOk());
        // The press must be refused with this message; it is closed with OK and no report is
        // opened.
        answer("Informe a Conta Contábil Gerencial inicial e final!", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Produtos Vendidos por Cliente: a client of its own bought a product of its own in
     * two own invoices (3 worth 30.00 and 2 worth 20.00); filtered by that product it shows one
     * line for the client, with its code, the product's code and 5 worth 50.00.
     */
    @Test
    void produtosVendidosSomaAsNotasDoCliente() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP VENDCLI " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Tijolo " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        Produto vendido = TelaCadastro.salvar(produto);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Construtora " + m);
        pessoa.setAtivo((short) 1);
        // Each saved entity is reassigned so later links point at the stored instance rather than
        // the transient one.
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = TelaCadastro.salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        unidade = TelaCadastro.salvar(unidade);
        // Two invoices for the same client and product; the listing must add them into a single
        // line.
        for (double quantidade : new double[] {3.0, 2.0}) {
            NotaFiscalPropria nota = new NotaFiscalPropria();
            // Each invoice draws its own number from nanoTime at that moment.
            nota.setNumeroNota((int) (System.nanoTime() % 900000) + 100000);
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEmissaoNota(DIA.parse("18/08/2031"));
            nota.setUnidadeFatCliente(unidade);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(vendido);
            item.setQuantidadeTotal(quantidade);
            // The product value is 10 per unit: 3 gives 30.00 and 2 gives 20.00, 50.00 in all.
            item.setVrProduto(quantidade * 10.0);
            nota.getItensNotaPropria().add(item);
            TelaCadastro.salvar(nota);
        }

        ListagemProdutosVendidosPorClienteFrame tela = (ListagemProdutosVendidosPorClienteFrame) UiTestSupport.openScreen(ListagemProdutosVendidosPorClienteFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkFiltrarProduto");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            // The product range starts and ends at the sold product, so only its sales are listed.
            produtos.getPnlInicial().setAndShowCurrentObject(vendido);
            produtos.getPnlFinal().setAndShowCurrentObject(vendido);
        });
        List<String> textos = imprimir(imprimir, "the listing of products sold by client");
        // The client line is checked by name and by the client's own identifier.
        assertTrue(textos.contains("Construtora " + m) && textos.contains(String.valueOf(cliente.getIdentificador())), textos::toString);
        assertTrue(textos.contains("Tijolo " + m) && textos.contains(String.valueOf(vendido.getIdentificador())), textos::toString);
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        // 5.0 is 3 + 2 units and 50.0 is 30 + 20, the sums over both invoices.
        assertTrue(textos.contains(valor.format(5.0)) && textos.contains(valor.format(50.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Exporta Ent./Saí. Excel: with neither entries nor exits ticked it is refused ("Informe se
     * deseja listar Documentos de entrada e ou Saída."); with entries, for a day without invoices,
     * it writes the workbook into the folder given, with the sheet of entry invoices headed by the
     * columns chosen.
     */
    @Test
    void exportaEntradasGravaAPlanilha() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A fresh temporary folder keeps the file lookup below from seeing files of other runs.
        File pasta = Files.createTempDirectory("sup-export").toFile();
        ExportaEntSaiExcelFrame tela = (ExportaEntSaiExcelFrame) UiTestSupport.openScreen(ExportaEntSaiExcelFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoTextField arquivo = field(tela, "txtArquivo");
        ContatoCheckBox entradas = field(tela, "chcDocEntrada");
        ContatoCheckBox saidas = field(tela, "chcDocSaida");
        AbstractButton gerar = field(tela, "btnGerarArquivo");
        // A day with no invoices stored, so the entry sheet is expected to hold only its header
        // row.
        Date dia = DIA.parse("02/01/1901");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            // The file field takes a folder path; the screen names the file inside it.
            arquivo.setText(pasta.getAbsolutePath());
            entradas.setSelected(false);
            // Both kinds unticked is the state the refusal below depends on.
            saidas.setSelected(false);
        });
        click(gerar);
        // The generate press must be refused with this message before anything is written.
        answer("Informe se deseja listar Documentos de entrada e ou Saída.", JOptionPane.OK_OPTION);

        onEdt(() -> entradas.setSelected(true));
        // The count before the click lets the wait below notice a new notice rather than an old
        // one.
        int avisos = UiTestSupport.otherMessages.size();
        click(gerar);
        // Waits for either a new notice or any message dialog, so an error dialog also ends the
        // wait instead of timing out.
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the file written");
        // The success text must be among the notices; a dialog alone would fail here with the
        // notices shown.
        assertTrue(UiTestSupport.otherMessages.contains("Arquivo gerado com sucesso."), UiTestSupport.otherMessages::toString);
        // Only workbook files with this prefix and .xls suffix count; the folder was empty before,
        // so exactly one is expected.
        File[] gerados = pasta.listFiles((d, n) -> n.startsWith("movimentos_entrada_saida") && n.endsWith(".xls"));
        assertEquals(1, gerados.length);
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(gerados[0]))) {
            assertEquals("RELATORIO DE NOTAS DE ENTRADA", planilha.getSheetName(0));
            // One sheet, since exits were left unticked.
            assertEquals(1, planilha.getNumberOfSheets());
            // Row 0 is the header; cell 2 carries the invoice number heading with the columns
            // chosen on the screen.
            assertEquals("Nr Nota", planilha.getSheetAt(0).getRow(0).getCell(2).getStringCellValue());
        }
        onEdt(main::closeScreen);
    }

    /**
     * Exporta Ent./Saí. Excel, exits: an own invoice of its own sells 10 of a product, 4 of one
     * grade and 6 of another, with a discount of 30.00; exported with the columns Nr Nota,
     * Quantidade and Desconto, each grade's row carries its share of the discount, 12.00 and 18.00.
     */
    @Test
    void exportaSaidasRateiaODescontoPelasGrades() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        Date dia = DIA.parse("14/03/2032");
        Produto produto = new Produto();
        produto.setNome("Telha SUP RATEIO " + numero);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNumeroNota(numero);
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEmissaoNota(dia);
        nota.setDataEntradaSaida(dia);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(produto));
        // The item's 10 units are the sum of the two grades, 4 + 6, and the 30.00 discount is
        // spread over them.
        item.setQuantidadeTotal(10.0);
        item.setValorDesconto(30.0);
        for (double quantidade : new double[] {4.0, 6.0}) {
            GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
            grade.setItemNotaFiscalPropria(item);
            grade.setQuantidade(quantidade);
            // Each grade is linked back to the item and added to its list, so saving the invoice
            // brings the grades along with it.
            item.getGradesNotaFiscalPropria().add(grade);
        }
        nota.getItensNotaPropria().add(item);
        TelaCadastro.salvar(nota);

        File pasta = Files.createTempDirectory("sup-rateio").toFile();
        ExportaEntSaiExcelFrame tela = (ExportaEntSaiExcelFrame) UiTestSupport.openScreen(ExportaEntSaiExcelFrame.class.getName());
        // The column table's rows; each entry has an index and an export flag that decide which
        // columns the workbook gets.
        List<ExportEntSai> colunas = ((contato.swing.ContatoTable) field(tela, "tblDadosExportacao")).getObjects();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoTextField arquivo = field(tela, "txtArquivo");
        ContatoCheckBox entradas = field(tela, "chcDocEntrada");
        ContatoCheckBox saidas = field(tela, "chcDocSaida");
        onEdt(() -> {
            // Only the entries with indexes 2, 36 and 39 stay marked and all others are unmarked,
            // so each data row holds three cells, read below as number, grade quantity and
            // discount.
            colunas.forEach(c -> c.setExport(c.getIndex() == 2 || c.getIndex() == 36 || c.getIndex() == 39));
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            arquivo.setText(pasta.getAbsolutePath());
            entradas.setSelected(false);
            // Exits only, so the sheet of exit invoices is the one written for this day.
            saidas.setSelected(true);
        });
        int avisos = UiTestSupport.otherMessages.size();
        click((AbstractButton) field(tela, "btnGerarArquivo"));
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the file written");
        assertTrue(UiTestSupport.otherMessages.contains("Arquivo gerado com sucesso."), UiTestSupport.otherMessages::toString);
        File[] gerados = pasta.listFiles((d, n) -> n.startsWith("movimentos_entrada_saida") && n.endsWith(".xls"));
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(gerados[0]))) {
            HSSFSheet folha = planilha.getSheet("RELATORIO DE NOTAS DE SAIDA");
            java.util.Map<Double, Double> descontos = new java.util.HashMap<>();
            // Starts at 1 to skip the header; getLastRowNum is the index of the last row, so the
            // bound is inclusive.
            for (int linha = 1; linha <= folha.getLastRowNum(); linha++) {
                // Rows of other invoices on the same day are skipped by comparing cell 0 with this
                // invoice's number.
                if ((int) folha.getRow(linha).getCell(0).getNumericCellValue() == numero) {
                    // Keyed by quantity, which works because the two grades have different
                    // quantities, 4 and 6.
                    descontos.put(folha.getRow(linha).getCell(1).getNumericCellValue(), folha.getRow(linha).getCell(2).getNumericCellValue());
                }
            }
            // The discount follows each grade's share of the quantity: 30 × 4 / 10 = 12 and 30 × 6
            // / 10 = 18.
            assertEquals(java.util.Map.of(4.0, 12.0, 6.0, 18.0), descontos);
        }
        onEdt(main::closeScreen);
    }

    /**
     * Exporta Saídas Cupom Excel: a fiscal coupon of its own on 22/08/2031 sells 2 of a product of
     * its own; exported for that day, the workbook's sheet of coupon exits has its line, with the
     * coupon's COO and the product's name.
     */
    @Test
    void exportaSaidasDeCupomGravaALinhaDoCupom() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP CUPOM " + System.nanoTime() % 1000000;
        // The COO is a number below one million taken from nanoTime, used to find the coupon's row
        // in the sheet.
        long coo = System.nanoTime() % 1000000;
        Date dia = DIA.parse("22/08/2031");
        Produto produto = new Produto();
        produto.setNome("Caneta " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        CupomFiscal cupom = new CupomFiscal();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setDataEmissao(dia);
        cupom.setNrCOO(coo);
        ItemCupomFiscal item = new ItemCupomFiscal();
        item.setCupomFiscal(cupom);
        item.setNrItem(1);
        item.setProduto(TelaCadastro.salvar(produto));
        item.setQuantidadeTotal(2.0);
        cupom.getItemCupomFiscal().add(item);
        // The saved coupon replaces the local one, so the grade below points at the stored item.
        cupom = TelaCadastro.salvar(cupom);
        GradeItemCupomFiscal grade = new GradeItemCupomFiscal();
        // The coupon has one item, so index 0 is the item created above.
        grade.setItemCupomFiscal(cupom.getItemCupomFiscal().get(0));
        grade.setQuantidade(2.0);
        grade.setDataEntradaSaida(dia);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        // The grade carries the exit date and empresa the export filters by, and is saved on its
        // own.
        TelaCadastro.salvar(grade);

        File pasta = Files.createTempDirectory("sup-cupom").toFile();
        ExportaSaiCupomExcelFrame tela = (ExportaSaiCupomExcelFrame) UiTestSupport.openScreen(ExportaSaiCupomExcelFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoTextField arquivo = field(tela, "txtArquivo");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            arquivo.setText(pasta.getAbsolutePath());
        });
        int avisos = UiTestSupport.otherMessages.size();
        click((AbstractButton) field(tela, "btnGerarArquivo"));
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the file written");
        assertTrue(UiTestSupport.otherMessages.contains("Arquivo gerado com sucesso."), UiTestSupport.otherMessages::toString);
        // Coupon exports use a different file prefix from the entry/exit export.
        File[] gerados = pasta.listFiles((d, n) -> n.startsWith("saidas-cupom") && n.endsWith(".xls"));
        assertEquals(1, gerados.length);
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(gerados[0]))) {
            HSSFSheet folha = planilha.getSheet("SAIDAS CUPOM FISCAL");
            // Cell 1 of the header is the coupon number column the search below reads.
            assertEquals("Nr. Cupom", folha.getRow(0).getCell(1).getStringCellValue());
            int linha = 1;
            // Stops at the first row with this COO or at the last row, which the loop does not
            // test; the assertion after it checks whichever row it stopped on.
            while (linha < folha.getLastRowNum() && (long) folha.getRow(linha).getCell(1).getNumericCellValue() != coo) {
                linha++;
            }
            assertEquals(coo, (long) folha.getRow(linha).getCell(1).getNumericCellValue());
            // Cell 11 of the same row must be the product's name.
            assertEquals("Caneta " + m, folha.getRow(linha).getCell(11).getStringCellValue());
        }
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Pedidos Estoque, from its menu node: two orders of its own (a client with its CNPJ,
     * a representative), each of 2 of a coloured product of its own, in two situations of their
     * own; listed for the first situation alone (from it to it), it shows the first order with
     * its client, product and 2, not served by a stock of none, and not the second order; listed
     * by a group of situations holding the first situation (as the group's screen keeps it), the
     * first order and not the second.
     */
    @Test
    void pedidosEstoqueListaOsPedidosDaSituacaoEDoGrupo() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "PED EST " + System.nanoTime() % 1000000;
        Pedido[] pedidos = new Pedido[2];
        // The client unit comes from a helper in the sales tests; its person is changed and saved
        // again below.
        UnidadeFatCliente cliente = mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo("Cliente " + m);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        // The CNPJ is put on the person's complement, and the saved person is what the listing
        // later prints, verbatim.
        cliente.getPessoa().setComplemento(complemento);
        TelaCadastro.salvar(cliente.getPessoa());
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Representante " + m);
        Representante representante = new Representante();
        representante.setPessoa(TelaCadastro.salvar(pessoaRep));
        representante = TelaCadastro.salvar(representante);
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setDescricao("TELHA " + m);
        unidade.setSigla("TL");
        unidade = TelaCadastro.salvar(unidade);
        // One colour shared by both orders' grades, asserted later by its name.
        Cor cor = mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest.cor("Vermelha");
        // Two passes, each making its own situation, product, grade and order, so the filter can
        // be shown to keep the first and drop the second.
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos s = new SituacaoPedidos();
            s.setDescricao("SIT " + i + " " + m);
            s.setInserirObservacao(0);
            // The situation is tied to the logged user's group.
            s.getGrupos().add(StaticObjects.getGrupoUsuario());
            Produto produto = new Produto();
            produto.setNome("Telha " + i + " " + m);
            produto.setAtivo((short) 1);
            produto.setEmpresa(StaticObjects.getLogedEmpresa());
            produto.setDataCadastro(new Date());
            // The unit of measure saved above is shared by both products.
            produto.setUnidadeMedida(unidade);
            ProdutoGrade produtoGrade = new ProdutoGrade();
            produtoGrade.setProduto(TelaCadastro.salvar(produto));
            produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
            GradeCor grade = new GradeCor();
            // The chain runs product, then product grade, then colour grade, each saved before the
            // next refers to it.
            grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
            grade.setAtivo((short) 1);
            grade.setCor(cor);
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setUnidadeFatCliente(cliente);
            pedido.setRepresentante(representante);
            pedido.setDataEmissao(new Date());
            pedido.setSituacaoPedido(TelaCadastro.salvar(s));
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produtoGrade.getProduto());
            item.setQuantidadeTotal(2.0);
            GradeItemPedido gradeItem = new GradeItemPedido();
            gradeItem.setItemPedido(item);
            gradeItem.setGradeCor(TelaCadastro.salvar(grade));
            gradeItem.setQuantidade(2.0);
            // The item's 2 units are carried by one colour grade of 2.
            item.getGradeItemPedido().add(gradeItem);
            pedido.getItemPedido().add(item);
            // Saved orders are kept for their identifiers and situations, used by both listings
            // below.
            pedidos[i] = TelaCadastro.salvar(pedido);
        }

        ListagemPedidosEstoqueFrame tela = (ListagemPedidosEstoqueFrame) UiTestSupport.openScreen(ListagemPedidosEstoqueFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtSituacaoInicial");
        ContatoLongTextField fim = field(tela, "txtSituacaoFinal");
        onEdt(() -> {
            // Initial and final situation are the first order's situation, so the range holds it
            // alone.
            inicial.setLong(pedidos[0].getSituacaoPedido().getIdentificador());
            fim.setLong(pedidos[0].getSituacaoPedido().getIdentificador());
        });
        List<String> textos = imprimir(field(tela, "printReportPanel1"), "the listing of orders against stock");
        assertTrue(textos.contains("Pedidos x Estoque"), textos::toString);
        // "Não" is expected on the first order's line; no stock is set for it.
        assertTrue(textos.contains(String.valueOf(pedidos[0].getIdentificador())) && textos.contains("Telha 0 " + m)
                && textos.contains("Cliente " + m) && textos.contains("11222333000181") && textos.contains("Vermelha")
                && textos.contains(new DecimalFormat("#,##0.00").format(2.0)) && textos.contains("Não"), textos::toString);
        // the other order's id may also be the id of the client or product listed
        String outroPedido = String.valueOf(pedidos[1].getIdentificador());
        boolean outroIdNaLinha = outroPedido.equals(String.valueOf(cliente.getCliente().getIdentificador()))
                || outroPedido.equals(String.valueOf(pedidos[0].getItemPedido().get(0).getProduto().getIdentificador()));
        // The second order's id may only appear in the texts when it equals the listed client's or
        // product's id, and its product's name must never appear.
        assertTrue((outroIdNaLinha || !textos.contains(outroPedido)) && !textos.contains("Telha 1 " + m), textos::toString);

        // A group made by a sales-test helper that holds only the first order's situation.
        Long grupo = grupoDeSituacoes("GRUPO " + m, pedidos[0].getSituacaoPedido()).getIdentificador();
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);
        javax.swing.AbstractButton porGrupo = field(tela, "rdbGrupSit");
        ContatoLongTextField idGrupo = field(tela, "txtIdGrupSit");
        // The radio is clicked first, in its own event-thread call, before the group id is typed.
        onEdt(porGrupo::doClick);
        onEdt(() -> idGrupo.setLong(grupo));
        textos = imprimir(field(tela, "printReportPanel1"), "the listing of orders against stock by group of situations");
        assertTrue(textos.contains(String.valueOf(pedidos[0].getIdentificador())) && textos.contains("Telha 0 " + m), textos::toString);
        // The same check as for the situation range: the second order's situation is outside the
        // group.
        assertTrue((outroIdNaLinha || !textos.contains(outroPedido)) && !textos.contains("Telha 1 " + m), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Pedidos x Estoque by group of situations: a group's code left shows its name; a
     * code of no group, typed over it and left, shows the not-found text in its place.
     */
    @Test
    void pedidosEstoqueAvisaGrupoInexistente() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "GRUPO SIT " + System.nanoTime() % 1000000;
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao("SIT " + m);
        s.setInserirObservacao(0);
        s.getGrupos().add(StaticObjects.getGrupoUsuario());
        // The group takes the test's unique text as its name, which is what the description field
        // must then show.
        Long grupo = grupoDeSituacoes(m, TelaCadastro.salvar(s)).getIdentificador();

        ListagemPedidosEstoqueFrame tela = (ListagemPedidosEstoqueFrame) UiTestSupport.openScreen(ListagemPedidosEstoqueFrame.class.getName());
        AbstractButton porGrupo = field(tela, "rdbGrupSit");
        ContatoLongTextField idGrupo = field(tela, "txtIdGrupSit");
        ContatoTextField descricao = field(tela, "txtDescGrupSit");
        onEdt(() -> {
            porGrupo.doClick();
            idGrupo.setLong(grupo);
            // TelaCadastro.sair on the code field stands for leaving it, the moment the
            // description is looked up.
            TelaCadastro.sair(idGrupo);
        });
        // The description is read after the event-thread call returns.
        assertEquals(m, descricao.getText());
        onEdt(() -> {
            // The saved group's id plus one million, e.g. 42 becomes 1000042, which the test
            // expects to match no group.
            idGrupo.setLong(grupo + 1000000L);
            TelaCadastro.sair(idGrupo);
        });
        // On an unknown code the description field shows the not-found text instead of a name.
        assertEquals("Grupo de Situação Inexistente.", descricao.getText());
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Pedidos x Estoque by situation, the initial situation emptied: printing asks for it
     * ("Informe a Situação inicial.").
     */
    @Test
    void pedidosEstoquePedeASituacaoApagada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ListagemPedidosEstoqueFrame tela = (ListagemPedidosEstoqueFrame) UiTestSupport.openScreen(ListagemPedidosEstoqueFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtSituacaoInicial");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Emptying the initial situation is the state the print press must refuse.
        onEdt(() -> inicial.setText(""));
        click(imprimir.getBtnOk());
        // The refusal asks for the initial situation and is closed with OK.
        answer("Informe a Situação inicial.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
