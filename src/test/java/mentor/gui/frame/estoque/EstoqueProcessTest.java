/*
 * Runs stock screens end to end: each test logs in, stores its own data directly with
 * TelaCadastro.salvar through the static helpers grade, centro and entrada, then drives a screen
 * on the Swing event thread through UiTestSupport. Each test then checks the database, the texts
 * of the printed report or the exported spreadsheet. Every test first assigns main from
 * loggedIn(), because toolbar and the screen-state waits read it. Product and centre names end in
 * a nanoTime suffix, so a run's rows can be told apart from rows stored by earlier runs.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AtualizaValoresEntradaEst;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.atualizarvaloresentradaest.AtualizaValoresEntradaEstFrame;
import mentor.gui.frame.estoque.exportestoque.ExportEstoqueFrame;
import mentor.gui.frame.estoque.listagemrazaoanalitico.ListagemRazaoAnaliticoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock jobs from the menu: the entry cost of a product's grades written over the entries of a
 * period, the analytic ledger of a product's movements with its balance before and after each, and
 * the export of the stock balances at a date.
 */
@Order(30)
public class EstoqueProcessTest {

    /**
     * Parses the dd/MM/yyyy dates given to movements and screen fields, so "10/03/2027" becomes 10
     * March 2027 at midnight, local time.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set at the start of every test from loggedIn(); toolbar and the getCurrentState() waits read
     * it, so it must be assigned before either is used.
     */
    private MainFrame main;

    /**
     * Clicks the button with this text on the main frame's toolbar, which acts on the screen open
     * at that moment; the tests use it for Novo, Salvar and Cancelar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves in dependency order, product first, then its product grade, then the colour grade, so
     * each object points at a stored row. Both dates are the same moment. Callers reach the
     * product through getProdutoGrade().getProduto() on the returned grade.
     */
    public static GradeCor grade(String nome) throws Exception {
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Saves an active stock centre of the logged company, with the own/third-party type and the
     * availability type both set to 0.
     */
    public static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(descricao);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Builds a balance-setup grade entry without saving it, so the caller can either save it alone
     * or first attach it to an ItemImplantaSaldo. A bad date string makes parse throw.
     */
    static GradeItemImpSaldo entrada(GradeCor grade, CentroEstoque centro, String data, double quantidade, double unitario) throws Exception {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(grade);
        g.setCentroEstoque(centro);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(DIA.parse(data));
        g.setQuantidade(quantidade);
        g.setValorUnitario(unitario);
        return g;
    }

    /**
     * The entry-value update (Atualiza Valores Entrada Est): the product picked in its search, the
     * cost typed for its grade and the period given, saving writes that cost over the grade's
     * balance-setup and production-notice entries of the logged company dated within the period;
     * an entry after the period keeps its value, and the update stays on record.
     */
    @Test
    void atualizaOCustoDasEntradasDoPeriodo() throws Exception {
        // The update's period runs from 01/03 to 30/04/2027. The setup entry of 10/03 and the
        // production entry of 20/04 fall inside it; the setup entry of 10/05 falls after it.
        main = loggedIn();
        GradeCor grade = grade("Tinta " + System.nanoTime() % 1000000);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque centro = centro("Almoxarifado " + produto.getNome());
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataCadastro(new Date());
        implantacao.setDataEntradaSaida(DIA.parse("10/03/2027"));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setCentroEstoque(centro);
        item.setQuantidadeTotal(20.0);
        // Two entries of 10 units at 5.0 each, which is why the item's total is 20. Only the first
        // is dated inside the period.
        for (String data : new String[]{"10/03/2027", "10/05/2027"}) {
            GradeItemImpSaldo g = entrada(grade, centro, data, 10.0, 5.0);
            g.setItemImplantaSaldo(item);
            item.getGradeItem().add(g);
        }
        implantacao.getItemImplantaSaldo().add(item);
        // The grade entries are reached only through the implantation, and the later query finds
        // both of them.
        TelaCadastro.salvar(implantacao);
        // Production notice of 20/04: 3 pieces at 4.0 on the same grade and centre, inside the
        // period, so its unit value is expected to become 7.5.
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setDataEntradaSaida(DIA.parse("20/04/2027"));
        ItemComunicadoProducao produzido = new ItemComunicadoProducao();
        produzido.setComunicadoProducao(comunicado);
        GradeItemComunicadoProducao pecas = new GradeItemComunicadoProducao();
        pecas.setItemComunicadoProducao(produzido);
        pecas.setGradeCor(grade);
        pecas.setCentroEstoque(centro);
        pecas.setEmpresa(StaticObjects.getLogedEmpresa());
        pecas.setDataMovimentacao(DIA.parse("20/04/2027"));
        pecas.setQuantidade(3.0);
        pecas.setValorUnitario(4.0);
        produzido.getGradeItemComunicadoProducao().add(pecas);
        comunicado.getItemComunicadoProducao().add(produzido);
        TelaCadastro.salvar(comunicado);

        AtualizaValoresEntradaEstFrame tela = (AtualizaValoresEntradaEstFrame) UiTestSupport.openScreen(AtualizaValoresEntradaEstFrame.class.getName());
        toolbar("Novo");
        // State 2 is insert mode; the fields are typed only once Novo has put the screen there.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        String descricao = "Custo corrigido " + produto.getNome();
        // parse throws a checked exception, which the Runnable cannot throw, so it is wrapped and
        // rethrown.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2027"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2027"));
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The search is filtered by identifier, so exactly one row can match; Confirmar then fills
        // the screen's table with the product's grade.
        click(field(tela, "btnPesqProduto"));
        waitUntil(() -> pesquisa() != null, "the product search");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(produto.getIdentificador().toString());
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the product in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable itens = field(tela, "tblProduto");
        waitUntil(() -> itens.getRowCount() == 1, "the product's grade in the table");
        // Column 4 of the only row takes the new cost, 7.5, written through the model rather than
        // through a cell editor.
        onEdt(() -> itens.getModel().setValueAt(7.5, 0, 4));

        // Warnings raised before the save are counted, so that only a warning added by the save
        // ends the wait and fails the asserts.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The save first asks to confirm an irreversible operation; answering Yes lets it go on.
        answer("Esta operação é irreversível", JOptionPane.YES_OPTION);
        // The wait ends either when the screen is back in state 0 with no save still running, or
        // when a dialog or a new warning appears; the two asserts then tell these cases apart.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the update to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // Clearing the session makes the queries read the rows from the database instead of
        // returning the objects cached since they were created.
        CoreBdUtil.getInstance().getSession().clear();
        List<GradeItemImpSaldo> implantadas = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeItemImpSaldo g where g.gradeCor.identificador = :grade order by g.dataMovimentacao", GradeItemImpSaldo.class)
                .setParameter("grade", grade.getIdentificador()).list();
        // Ordered by date, index 0 is the 10/03 entry inside the period, which now holds 7.5, and
        // index 1 is the 10/05 entry after it, which keeps 5.0.
        assertEquals(2, implantadas.size());
        assertEquals(7.5, implantadas.get(0).getValorUnitario());
        assertEquals(5.0, implantadas.get(1).getValorUnitario());
        List<GradeItemComunicadoProducao> produzidas = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeItemComunicadoProducao g where g.gradeCor.identificador = :grade", GradeItemComunicadoProducao.class)
                .setParameter("grade", grade.getIdentificador()).list();
        assertEquals(7.5, produzidas.get(0).getValorUnitario());
        // Looks up the stored update by the identifier of the screen's current object, to check
        // its description and its single item with cost 7.5.
        AtualizaValoresEntradaEst gravada = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(AtualizaValoresEntradaEst.class),
                ((AtualizaValoresEntradaEst) tela.getCurrentObject()).getIdentificador());
        assertEquals(descricao, gravada.getDescricao());
        assertEquals(1, gravada.getItemAtualizaValoresEntradaEst().size());
        assertEquals(7.5, gravada.getItemAtualizaValoresEntradaEst().get(0).getValorCusto());
    }

    /**
     * The analytic ledger of products (Listagem Razao Analitico), for one product and a period,
     * viewed: each movement of the period in date order with its kind, direction, quantity, unit
     * cost (the average cost for an exit), value and the product's balance before and after it;
     * movements before the period count in the balance only.
     */
    @Test
    void razaoAnaliticoListaOsMovimentosDoPeriodoComOSaldo() throws Exception {
        // Movements: on 02/01, 10 units in at 5.00, before the period; on 05/01, 4 units out, with
        // no unit value of their own; on 08/01, 6 units in at 10.00.
        main = loggedIn();
        GradeCor grade = grade("Cola " + System.nanoTime() % 1000000);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque centro = centro("Deposito " + produto.getNome());
        TelaCadastro.salvar(entrada(grade, centro, "02/01/2027", 10.0, 5.0));
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/01/2027"));
        saida.setQuantidade(4.0);
        TelaCadastro.salvar(saida);
        TelaCadastro.salvar(entrada(grade, centro, "08/01/2027", 6.0, 10.0));

        ListagemRazaoAnaliticoFrame tela = (ListagemRazaoAnaliticoFrame) UiTestSupport.openScreen(ListagemRazaoAnaliticoFrame.class.getName());
        // Clicking this panel's Ok button runs whichever print option is selected in its combo.
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(DIA.parse("03/01/2027"));
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(DIA.parse("31/01/2027"));
                ((ContatoCheckBox) field(tela, "chkFiltrarProduto")).doClick();
                // Clicking the check box turns the product filter on; both ends of the range are
                // set to the same product, so only it is listed.
                RangeEntityFinderFrame produtos = field(tela, "rangeProduto");
                produtos.getPnlInicial().setAndShowCurrentObject(produto);
                produtos.getPnlFinal().setAndShowCurrentObject(produto);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Selects the option whose value is RelatorioService.VISUALIZAR, so the report opens
            // in a viewer; if no option matches, the selection stays as it was.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // The wait ends at the first sign of a result: a viewer, a message dialog or a new
        // warning.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the ledger to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // Expected numbers are built with this pattern, so their separators follow the default
        // locale exactly as the report's own values do.
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // The 02/01 entry is before the period, so it counts only in the balance and its date must
        // not be printed.
        assertFalse(textos.contains("02/01/2027"), () -> textos.toString());
        // s and e locate the exit row and the entry row by their dates. The product name sits two
        // texts before a row's date, and its six figures start two texts after it.
        int s = textos.indexOf("05/01/2027");
        int e = textos.indexOf("08/01/2027");
        assertTrue(s > 0 && e > s, () -> textos.toString());
        assertEquals(produto.getNome(), textos.get(s - 2));
        // 10 in at 5.00 before the period; 4 out at the average cost; 6 in at 10.00
        assertEquals(List.of("S", num.format(10), num.format(4), num.format(5), num.format(20), num.format(6)), textos.subList(s + 2, s + 8));
        // After the exit, 6 units are left at 5.00, so the entry row reads: 6 before, 6 in at
        // 10.00, worth 60, and 12 after.
        assertEquals(List.of("E", num.format(6), num.format(6), num.format(10), num.format(60), num.format(12)), textos.subList(e + 2, e + 8));
        // Only the two movements inside the period are counted as records.
        assertTrue(textos.contains("Total de registros: 2"), () -> textos.toString());
    }

    /**
     * The stock export (Export Estoque): at the date given, into the folder picked in its chooser,
     * the balances of the company's products by grade and stock centre written to a spreadsheet,
     * one row each with the quantity left, its average cost and total value.
     */
    @Test
    void exportaOSaldoDoEstoqueNaData() throws Exception {
        // The same three movements as the ledger test, moved to June, plus an entry on 02/07,
        // which falls after the export date of 30/06.
        main = loggedIn();
        GradeCor grade = grade("Prego " + System.nanoTime() % 1000000);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque centro = centro("Prateleira " + produto.getNome());
        TelaCadastro.salvar(entrada(grade, centro, "02/06/2027", 10.0, 5.0));
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/06/2027"));
        saida.setQuantidade(4.0);
        TelaCadastro.salvar(saida);
        TelaCadastro.salvar(entrada(grade, centro, "08/06/2027", 6.0, 10.0));
        // after the date of the export: left out
        TelaCadastro.salvar(entrada(grade, centro, "02/07/2027", 100.0, 1.0));
        // A fresh temporary folder, so the only estoque-*.xls found in it afterwards is the one
        // this run wrote.
        File pasta = Files.createTempDirectory("estoque").toFile();

        // Kept as Object, since its fields are only reached by name through field().
        Object tela = UiTestSupport.openScreen(ExportEstoqueFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataEstoque")).setCurrentDate(DIA.parse("30/06/2027"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnPesquisar"));
        JFileChooser[] escolha = new JFileChooser[1];
        // Scans the open windows for a showing dialog that holds a JFileChooser; the null check
        // keeps the first chooser found.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, c -> true);
                }
            }
            return escolha[0] != null;
        }, "the folder chooser");
        // Selecting the folder and approving it acts as the chooser's approve button would.
        onEdt(() -> {
            escolha[0].setSelectedFile(pasta);
            escolha[0].approveSelection();
        });
        ContatoTextField arquivo = field(tela, "txtArquivo");
        // Waits until the screen shows the chosen folder's path in txtArquivo before generating,
        // so the file is written into that folder.
        waitUntil(() -> pasta.getAbsolutePath().equals(arquivo.getText()), "the folder on the screen");
        click(field(tela, "btnGerarArquivo"));
        // Generation ends with a success message, answered OK.
        answer("Arquivo gerado com sucesso.", JOptionPane.OK_OPTION);

        File[] gerados = pasta.listFiles((d, n) -> n.startsWith("estoque-") && n.endsWith(".xls"));
        assertEquals(1, gerados.length);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(gerados[0]))) {
            HSSFSheet sheet = wb.getSheet("ESTOQUE");
            List<String> cabecalho = new ArrayList<>();
            // Row 0 holds the headers; cells are then found by header name, so the order of the
            // columns does not matter.
            sheet.getRow(0).forEach(c -> cabecalho.add(c.getStringCellValue()));
            List<HSSFRow> linhas = new ArrayList<>();
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                // Column 0 holds the product identifier as a number. The sheet lists every product
                // of the company, so the rows of other products are skipped.
                if (sheet.getRow(i).getCell(0).getNumericCellValue() == produto.getIdentificador()) {
                    linhas.add(sheet.getRow(i));
                }
            }
            assertEquals(1, linhas.size());
            HSSFRow linha = linhas.get(0);
            // 10 in at 5.00, 4 out at the average cost, 6 in at 10.00: 12 left worth 30 + 60
            assertEquals(produto.getNome(), linha.getCell(cabecalho.indexOf("Produto")).getStringCellValue());
            // 10 units in at 5 are worth 50, and 4 out at the 5.00 average leave 6 worth 30.
            // Adding 6 in at 10 (worth 60) gives 12 units worth 90, an average of 90 / 12 = 7.5.
            // Had the 02/07 entry counted, the quantity would be 112.
            assertEquals(12.0, linha.getCell(cabecalho.indexOf("Quantidade")).getNumericCellValue(), 0.001);
            assertEquals(7.5, linha.getCell(cabecalho.indexOf("Preço Médio")).getNumericCellValue(), 0.001);
            assertEquals(90.0, linha.getCell(cabecalho.indexOf("Valor Total")).getNumericCellValue(), 0.001);
        }
    }

    /**
     * The entry-value update refuses, with its own message, a period with no product to update,
     * and stores nothing.
     */
    @Test
    void atualizacaoSemProdutoERecusada() throws Exception {
        // Fills in the period and the description but picks no product, so the table of items
        // stays empty.
        main = loggedIn();
        AtualizaValoresEntradaEstFrame tela = (AtualizaValoresEntradaEstFrame) UiTestSupport.openScreen(AtualizaValoresEntradaEstFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        String descricao = "Sem produto " + System.nanoTime();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2027"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2027"));
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The save is refused with this message: the screen stays in insert mode (state 2), and
        // nothing with this run's unique description is stored.
        toolbar("Salvar");
        answer("Informe ao menos um item a ser atualizado.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertTrue(CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(AtualizaValoresEntradaEst.class),
                "descricao", descricao, 0, "identificador", true).isEmpty());
        // Cancelling asks for confirmation; answering Yes drops the unsaved update and takes the
        // screen back to state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new update to be dropped");
    }

}
