/*
 * Checks purchasing listings and reports, each printed from its own screen over records the test
 * creates, with run-marked names so earlier data cannot match. The helpers build what the listings
 * read: centroCusto makes a cost centre, requisicao makes a requisition with a product, grade and
 * stock centre, and ordem makes a purchase order with a supplier unit. Each test opens its screen
 * by class name and sets filters on the event thread. imprimir switches the print panel to viewing
 * and returns the texts of the rendered report, on which the assertions run. valor formats amounts
 * as the report text is matched. Validation messages are answered with answer. A second print on
 * the same panel is preceded by a pause of just over three seconds.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodoParam;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoPorFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.listagens.listagementsaicentrocusto.ListagemLancCentroCustoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.notaterceirossemxml.ListagemNotaFiscalTerceiroSemXMLFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemOCCentroCustoFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemPesquisaPrecoCompra;
import mentor.gui.frame.suprimentos.relatorios.ListagemRazaoAnaliticoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.relatorios.listagemordemcompraprodutos.ListagemOrdemCompraProdutosFrame;
import mentor.gui.frame.suprimentos.relatorios.listagemrequisicoescentrocusto.ListagemRequisicoesCentroCustoFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing listings, from their menu nodes, each listing records of its own.
 */
@Order(30)
public class SuprimentosListagensProcessTest {

    /**
     * Parses the fixed day texts used for record dates and filter fields.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Formats with grouping and two decimals in the default locale, e.g. 17.5 gives "17.50" under
     * an English locale. The report text is compared against this result.
     */
    private static String valor(double v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    /** Presses the print panel's button (to view) and returns the texts of the report shown. */
    public static List<String> imprimir(PrintReportPanel imprimir, String what) throws Exception {
        // The last option whose action is VISUALIZAR is selected, so printing opens the viewer
        // instead of sending the report elsewhere.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // printToViewer presses the panel's button and returns the report's texts, which the tests
        // search.
        return UiTestSupport.printToViewer(imprimir, what);
    }

    /**
     * The saídas test passes 1 for the centre it names sintetico and 0 for the analytic ones. The
     * code "9." plus a nanoTime remainder, e.g. "9.123456", keeps codes apart between runs.
     */
    private static CentroCusto centroCusto(String nome, short marca) throws Exception {
        CentroCusto centro = new CentroCusto();
        centro.setNome(nome);
        centro.setCodigo("9." + System.nanoTime() % 1000000);
        centro.setMarca(marca);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * A requisition of its own on 20/01/2026 that takes 3 and 4 of a product at 2.50 from a stock
     * centre, for the cost centre; its identifier.
     */
    private static Long requisicao(String nomeProduto, String nomeEstoque, CentroCusto centroCusto) throws Exception {
        // The product needs a grade (product grade, then grade colour) and a stock centre, because
        // each requisition grade line points at both. The returned identifier is what the analytic
        // listing is expected to print.
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome(nomeProduto);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque estoque = new CentroEstoque();
        estoque.setDescricao(nomeEstoque);
        estoque.setAtivo((short) 1);
        estoque.setEmpresa(StaticObjects.getLogedEmpresa());
        estoque.setTipoEstProprioTerceiros((short) 0);
        estoque.setTipoDisponibilidade((short) 0);
        estoque.setDataCadastro(hoje);
        estoque = TelaCadastro.salvar(estoque);
        Requisicao requisicao = new Requisicao();
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        requisicao.setDataCadastro(hoje);
        requisicao.setDataRequisicao(DIA.parse("20/01/2026"));
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(requisicao);
        item.setProduto(produto);
        item.setCentroCusto(centroCusto);
        // The total 7 is the sum of the two grade quantities added in the loop, 3 and 4.
        item.setQuantidadeTotal(7.0);
        // Each grade line is priced at 2.50, so the lines are worth 3 × 2.50 = 7.50 and 4 × 2.50 =
        // 10.00, and the synthetic total is 17.50.
        for (double qtd : new double[] {3.0, 4.0}) {
            GradeItemRequisicao g = new GradeItemRequisicao();
            g.setItemRequisicao(item);
            g.setGradeCor(grade);
            g.setCentroEstoque(estoque);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataMovimentacao(DIA.parse("20/01/2026"));
            g.setQuantidade(qtd);
            g.setValorUnitario(2.5);
            item.getGradeItemRequisicao().add(g);
        }
        requisicao.getItensRequisicao().add(item);
        return TelaCadastro.salvar(requisicao).getIdentificador();
    }

    /** A purchase order of its own, to a supplier of its own, buying the quantity at the price. */
    private static Long ordem(String fornecedor, Produto produto, CentroCusto centroCusto, String data, double quantidade, double unitario) throws Exception {
        // The supplier unit is built from a person alone. Both totals are quantity × price, e.g. 4
        // × 12.5 = 50.0, the value the cost-centre listing is expected to show. A null cost centre
        // leaves the item without one.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        OrdemCompra ordem = new OrdemCompra();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setDataEmissao(DIA.parse(data));
        ordem.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ordem.setValorTotal(quantidade * unitario);
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setOrdemCompra(ordem);
        item.setProduto(produto);
        item.setCentroCusto(centroCusto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(unitario);
        item.setValorTotal(quantidade * unitario);
        ordem.getItemOrdemCompra().add(item);
        return TelaCadastro.salvar(ordem).getIdentificador();
    }

    /**
     * Listagem Requisições Centro Custo: a requisition of its own takes 3 and 4 of a product at
     * 2.50 for a cost centre. Filtered by that cost centre, the synthetic listing shows one line of
     * 7 worth 17.50; the analytic one shows each line with the requisition, 3 and 4 worth 7.50 and
     * 10.00.
     */
    @Test
    void requisicoesPorCentroDeCustoSinteticoEAnalitico() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP REQCC " + System.nanoTime() % 1000000;
        // Marca 0, which is the kind of centre the requisition lines are filed under.
        CentroCusto centroCusto = centroCusto("Usinagem " + m, (short) 0);
        // A shorter marker keeps the stock centre's description brief. The analytic listing is
        // expected to print it.
        String nomeEstoque = "FER " + System.nanoTime() % 10000;
        Long idRequisicao = requisicao("Broca " + m, nomeEstoque, centroCusto);

        ListagemRequisicoesCentroCustoFrame tela = (ListagemRequisicoesCentroCustoFrame) UiTestSupport.openScreen(ListagemRequisicoesCentroCustoFrame.class.getName());
        RangeEntityFinderFrame centros = field(tela, "pnlCentroCusto");
        ContatoCheckBox filtrar = field(tela, "chcFiltrarCentroCusto");
        ContatoRadioButton sintetico = field(tela, "rdbSintetico");
        ContatoRadioButton analitico = field(tela, "rdbAnalitico");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Both ends of the range are the same centre, so only this run's requisition lines fall
        // inside the filter.
        onEdt(() -> {
            filtrar.setSelected(true);
            centros.getPnlInicial().setAndShowCurrentObject(centroCusto);
            centros.getPnlFinal().setAndShowCurrentObject(centroCusto);
            sintetico.setSelected(true);
        });
        List<String> textos = imprimir(imprimir, "the synthetic listing");
        assertTrue(textos.contains("Requisições por Centro de Custo"), textos::toString);
        assertTrue(textos.contains("Usinagem " + m), textos::toString);
        assertTrue(textos.contains("Broca " + m), textos::toString);
        // 7 is the summed quantity and 17.50 its value, 3 × 2.50 + 4 × 2.50.
        assertTrue(textos.contains(valor(7.0)) && textos.contains(valor(17.5)), textos::toString);

        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);
        onEdt(() -> analitico.setSelected(true));
        textos = imprimir(imprimir, "the analytic listing");
        // The requisition's identifier is printed as a plain number, so String.valueOf gives the
        // text to match.
        assertTrue(textos.contains(String.valueOf(idRequisicao)), textos::toString);
        assertTrue(textos.contains("20/01/2026"), textos::toString);
        assertTrue(textos.contains(nomeEstoque), textos::toString);
        assertTrue(textos.contains(valor(7.5)) && textos.contains(valor(10.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Opções Relatório stored for the Listagem Lanc Centro Custo node: a parameter OBRA and a
     * header and a summary subreport that print it; the listing printed from its menu node shows
     * both lines with the stored value.
     */
    @Test
    void listagemImprimeParametroESubrelatoriosDasOpcoesDeRelatorio() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "Obra " + System.nanoTime() % 1000000;
        OpcoesRelatorios opcoes = new OpcoesRelatorios();
        opcoes.setDescricao("Opcoes " + m);
        opcoes.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        // Each subreport's expression joins fixed text with the OBRA parameter. The report shows
        // it only if the stored parameter reaches the subreport.
        opcoes.setSubreportCabecalho(subrelatorio("\"Cabeçalho da \" + $P{OBRA}"));
        opcoes.setSubreportSumario(subrelatorio("\"Sumário da \" + $P{OBRA}"));
        OpcoesRelatorioNodo nodo = new OpcoesRelatorioNodo();
        nodo.setOpcoesRelatorios(opcoes);
        // The options are attached to the menu node whose frame class is the listing screen.
        // orElseThrow fails at once if no such node exists.
        nodo.setNodo(MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> ListagemLancCentroCustoFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow());
        OpcoesRelatorioNodoParam obra = new OpcoesRelatorioNodoParam();
        obra.setOpcoesRelatorioNodo(nodo);
        obra.setAtributo("OBRA");
        // The value m is what both subreport lines are expected to print after their fixed text.
        obra.setValor(m);
        nodo.getOpcoesRelatorioNodoParam().add(obra);
        opcoes.getNodos().add(nodo);
        OpcoesRelatorios salvas = TelaCadastro.salvar(opcoes);
        // The finally deletes the stored options even when an assertion fails. It re-reads them by
        // identifier before deleting.
        try {
            ListagemLancCentroCustoFrame tela = (ListagemLancCentroCustoFrame) UiTestSupport.openScreen(ListagemLancCentroCustoFrame.class.getName());
            List<String> textos = imprimir(field(tela, "printReportPanel1"), "the listing with the report options");
            assertTrue(textos.contains("Saídas de Estoque por Centro de Custo"), textos::toString);
            assertTrue(textos.contains("Cabeçalho da " + m), textos::toString);
            assertTrue(textos.contains("Sumário da " + m), textos::toString);
            onEdt(main::closeScreen);
        } finally {
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(OpcoesRelatorios.class), TelaCadastro.buscarNoBanco(OpcoesRelatorios.class, salvas.getIdentificador()));
        }
    }

    /** A subreport file (.jrxml) that prints one line, the expression given. */
    private static byte[] subrelatorio(String expressao) {
        // A minimal JasperReports design: it declares the OBRA parameter, has zero margins and a
        // single title band whose text field evaluates the given expression. It is encoded as
        // UTF-8, so the accented text in the expressions survives.
        return ("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"OPCAO\" pageWidth=\"802\" pageHeight=\"100\""
                + " columnWidth=\"802\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
                + "<parameter name=\"OBRA\" class=\"java.lang.String\"/><title><band height=\"14\"><textField>"
                + "<reportElement x=\"0\" y=\"0\" width=\"400\" height=\"14\"/><textFieldExpression><![CDATA[" + expressao
                + "]]></textFieldExpression></textField></band></title></jasperReport>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Listagem Saídas Centro Custo: the cost centre filter takes only an analytic centre, a
     * synthetic one typed is refused ("Centro de Custo sintético."); with the analytic centre of a
     * requisition of its own, the listing shows the requisition, its product and its quantity.
     */
    @Test
    void saidasPorCentroDeCustoListamARequisicao() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP SAICC " + System.nanoTime() % 1000000;
        // Marca 1 makes the centre the one the filter is expected to refuse as synthetic.
        CentroCusto sintetico = centroCusto("Fabrica " + m, (short) 1);
        CentroCusto centroCusto = centroCusto("Pintura " + m, (short) 0);
        Long idRequisicao = requisicao("Lixa " + m, "PIN " + System.nanoTime() % 10000, centroCusto);

        ListagemLancCentroCustoFrame tela = (ListagemLancCentroCustoFrame) UiTestSupport.openScreen(ListagemLancCentroCustoFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdCCInicial");
        ContatoLongTextField fim = field(tela, "txtIdCCFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkLeachToCentroCusto")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Only the value is set here. The check runs when the field's focus-lost handling
            // runs.
            inicial.setLong(sintetico.getIdentificador());
        });
        // invokeLater because the refusal is a modal message that would block onEdt. answer then
        // dismisses it from the test thread.
        SwingUtilities.invokeLater(() -> saiDoCampo(inicial));
        answer("Centro de Custo sintético.", JOptionPane.OK_OPTION);
        // The analytic centre raises no message, so focus-lost can run inside onEdt. That fills
        // the description checked below.
        onEdt(() -> {
            inicial.setLong(centroCusto.getIdentificador());
            saiDoCampo(inicial);
            fim.setLong(centroCusto.getIdentificador());
            saiDoCampo(fim);
        });
        // The description shown confirms the focus-lost lookup accepted the analytic centre.
        assertEquals("Pintura " + m, ((ContatoTextField) field(tela, "txtDescricaoCCInicial")).getText());
        List<String> textos = imprimir(imprimir, "the listing of exits by cost centre");
        assertTrue(textos.contains("Saídas de Estoque por Centro de Custo"), textos::toString);
        assertTrue(textos.contains("Pintura " + m), textos::toString);
        assertTrue(textos.contains(String.valueOf(idRequisicao)), textos::toString);
        assertTrue(textos.contains("Lixa " + m), textos::toString);
        // 7 is the requisition's quantity, 3 + 4.
        assertTrue(textos.contains(valor(7.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /** The field's own focus-lost handling, as when the user tabs out of it. */
    private static void saiDoCampo(Component campo) {
        // Every focus listener is called directly with a synthetic FOCUS_LOST event, without
        // moving real focus. The handlers run on the caller's thread, so callers do it on the
        // event thread or through invokeLater.
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Listagem OC Centro Custo: a purchase order of its own on 22/01/2026, to a supplier of its
     * own, buys 4 of a product at 12.50 for a cost centre. Printed for that day without a final
     * date it is refused ("Informe a Data Final."); for that day and cost centre it lists the
     * order, the supplier, the product, 4 and 50.00.
     */
    @Test
    void ordensDeCompraPorCentroDeCusto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP OCCC " + System.nanoTime() % 1000000;
        CentroCusto centroCusto = centroCusto("Compras " + m, (short) 0);
        Produto produto = new Produto();
        produto.setNome("Rebite " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        // No quantity of 4 at 12.50 gives the value 50.00 that the listing is expected to show.
        Long id = ordem("Metalurgica " + m, TelaCadastro.salvar(produto), centroCusto, "22/01/2026", 4.0, 12.5);

        ListagemOCCentroCustoFrame tela = (ListagemOCCentroCustoFrame) UiTestSupport.openScreen(ListagemOCCentroCustoFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        RangeEntityFinderFrame centros = field(tela, "rangeEntityCentroCusto");
        ContatoCheckBox filtrar = field(tela, "chkFiltrarCentroCusto");
        PrintReportPanel imprimir = field(tela, "printReportPanel");
        Date dia = DIA.parse("22/01/2026");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            // The final date is cleared so that the first print meets the date check.
            fim.setCurrentDate(null);
            filtrar.setSelected(true);
            centros.getPnlInicial().setAndShowCurrentObject(centroCusto);
            centros.getPnlFinal().setAndShowCurrentObject(centroCusto);
        });
        // The first click prints with only the initial date set, to be refused.
        click(imprimir.getBtnOk());
        answer("Informe a Data Final.", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds

        // With the final date equal to the initial one, the filter covers the order's single day.
        onEdt(() -> fim.setCurrentDate(dia));
        List<String> textos = imprimir(imprimir, "the listing of purchase orders by cost centre");
        assertTrue(textos.contains("Compras " + m), textos::toString);
        assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        assertTrue(textos.contains("Metalurgica " + m), textos::toString);
        assertTrue(textos.contains("Rebite " + m), textos::toString);
        assertTrue(textos.contains(valor(50.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Razão Analítico Ordem Compra: without a product refused ("Informe o Código do
     * Produto!"); for a product of its own bought in two orders (3 at 10.00 and 2 at 11.00, on
     * 05/02 and 12/02/2026), filtered to February, it lists both orders in date order with their
     * suppliers, quantities and values.
     */
    @Test
    void razaoAnaliticoListaAsOrdensDoProduto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP RAZAO " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Porca " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto = TelaCadastro.salvar(produto);
        // No cost centre is given, since this ledger filters by product and date.
        Long primeira = ordem("Forjaria " + m, produto, null, "05/02/2026", 3.0, 10.0);
        Long segunda = ordem("Fundicao " + m, produto, null, "12/02/2026", 2.0, 11.0);

        ListagemRazaoAnaliticoOrdemCompraFrame tela = (ListagemRazaoAnaliticoOrdemCompraFrame) UiTestSupport.openScreen(ListagemRazaoAnaliticoOrdemCompraFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Printing before a product code is set is what triggers the refusal.
        click(imprimir.getBtnOk());
        answer("Informe o Código do Produto!", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds

        ContatoLongTextField codigo = field(tela, "txtCodigoProduto");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox porData = field(tela, "chkFiltrarPorData");
        Long idProduto = produto.getIdentificador();
        Date de = DIA.parse("01/02/2026");
        Date ate = DIA.parse("28/02/2026");
        onEdt(() -> {
            codigo.setLong(idProduto);
            // Running focus-lost after setting the code lets the screen take the product as if
            // typed.
            saiDoCampo(codigo);
            porData.setSelected(true);
            inicial.setCurrentDate(de);
            fim.setCurrentDate(ate);
        });
        List<String> textos = imprimir(imprimir, "the analytic ledger of purchase orders");
        assertTrue(textos.contains("Razão Analítico de Ordens de Compra"), textos::toString);
        // a > 0 requires the first order to be found at a position other than the first text. b >
        // a then checks that it is listed before the second order, which is dated later.
        int a = textos.indexOf(String.valueOf(primeira));
        int b = textos.indexOf(String.valueOf(segunda));
        assertTrue(a > 0 && b > a, textos::toString);
        // 3 × 10.00 = 30.00 for the first order, and 2 × 11.00 = 22.00 for the second.
        assertTrue(textos.contains("05/02/2026") && textos.contains("Forjaria " + m) && textos.contains(valor(30.0)), textos::toString);
        assertTrue(textos.contains("12/02/2026") && textos.contains("Fundicao " + m) && textos.contains(valor(22.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Ordem Compra Produtos: filtered by a product of its own bought in two orders (3 at 10.00 and 2 at 11.00) the synthetic listing sums them: 5 worth 52.00.
     */
    @Test
    void ordemCompraProdutosSomaAsOrdensDoProduto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP OCPROD " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Mola " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        Produto comprado = TelaCadastro.salvar(produto);
        // Both orders are of the same product, so the synthetic line sums 3 + 2 = 5 units and
        // 30.00 + 22.00 = 52.00.
        ordem("Aciaria " + m, comprado, null, "05/02/2026", 3.0, 10.0);
        ordem("Trefila " + m, comprado, null, "12/02/2026", 2.0, 11.0);

        ListagemOrdemCompraProdutosFrame tela = (ListagemOrdemCompraProdutosFrame) UiTestSupport.openScreen(ListagemOrdemCompraProdutosFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkFiltrarProduto");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        ContatoRadioButton sintetico = field(tela, "rdbSintetico");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            sintetico.setSelected(true);
            // Both range ends hold the same product, so only its orders are summed.
            produtos.getPnlInicial().setAndShowCurrentObject(comprado);
            produtos.getPnlFinal().setAndShowCurrentObject(comprado);
        });
        List<String> textos = imprimir(imprimir, "the listing of purchase order products");
        assertTrue(textos.contains("Mola " + m), textos::toString);
        assertTrue(textos.contains(valor(5.0)) && textos.contains(valor(52.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Nota Terceiros sem XML: two third parties' invoices of its own entered on
     * 19/08/2031, neither with its XML, one of model 55 (NF-e) and one of model 01; listed for that
     * day, only the NF-e shows, with its supplier and key.
     */
    @Test
    void notasDeTerceirosSemXmlListamSoAsNFe() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP SEMXML " + System.nanoTime() % 1000000;
        Date dia = DIA.parse("19/08/2031");
        // Index 0 holds the model-55 note, which must appear, and index 1 the model-01 note, which
        // must not.
        int[] numeros = new int[2];
        String[] modelos = {"55", "01"};
        for (int i = 0; i < 2; i++) {
            ModeloDocFiscal modelo = new ModeloDocFiscal();
            modelo.setCodigo(modelos[i]);
            modelo.setDescricao("Modelo " + modelos[i] + " " + m);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Distribuidora " + i + " " + m);
            UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
            unidade.setPessoa(TelaCadastro.salvar(pessoa));
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            // A nanoTime remainder shifted up by 100000, e.g. remainder 23456 gives note 123456.
            numeros[i] = (int) (System.nanoTime() % 900000) + 100000;
            nota.setNumeroNota(numeros[i]);
            nota.setSerie("1");
            nota.setDataEntrada(dia);
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setModeloDocFiscal(TelaCadastro.salvar(modelo));
            nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
            // The key is "4131" followed by the note number. The listing is expected to show it
            // for the model-55 note.
            nota.setChaveNFE("4131" + numeros[i]);
            TelaCadastro.salvar(nota);
        }

        ListagemNotaFiscalTerceiroSemXMLFrame tela = (ListagemNotaFiscalTerceiroSemXMLFrame) UiTestSupport.openScreen(ListagemNotaFiscalTerceiroSemXMLFrame.class.getName());
        ContatoCheckBox porData = field(tela, "chcFiltrarData");
        ContatoDateTextField de = field(field(tela, "pnlData"), "txtDataInicial");
        ContatoDateTextField ate = field(field(tela, "pnlData"), "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            porData.setSelected(true);
            de.setCurrentDate(dia);
            ate.setCurrentDate(dia);
        });
        List<String> textos = imprimir(imprimir, "the listing of third parties' invoices without XML");
        assertTrue(textos.contains(String.valueOf(numeros[0])) && textos.contains("Distribuidora 0 " + m), textos::toString);
        assertTrue(textos.contains("4131" + numeros[0]), textos::toString);
        // The model-01 note shares the day and also lacks XML, yet neither its number nor its
        // supplier may appear.
        assertTrue(!textos.contains(String.valueOf(numeros[1])) && !textos.contains("Distribuidora 1 " + m), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Relatório Individual Cotação por Fornecedor: a quotation of its own asks two suppliers of its
     * own for 10 of a product, at 3.50 and 3.20; printed for that quotation and the second
     * supplier, it shows that supplier's line only: the product, 10 and 3.20.
     */
    @Test
    void cotacaoPorFornecedorMostraSoOFornecedorEscolhido() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP COTFOR " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Arame " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        // The quotation has one item for 10 of the product, and the loop adds one offer per
        // supplier to it.
        CotacaoCompra cotacao = new CotacaoCompra();
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setGradeCor(TelaCadastro.salvar(grade));
        item.setQuantidade(10.0);
        item.setDataCadastro(new Date());
        cotacao.getItensCotacaoCompra().add(item);
        Fornecedor[] fornecedores = new Fornecedor[2];
        double[] precos = {3.5, 3.2};
        for (int i = 0; i < 2; i++) {
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Trefilaria " + i + " " + m);
            pessoa = TelaCadastro.salvar(pessoa);
            // Each supplier gets a Fornecedor of its own, and its billing unit points at both the
            // person and that supplier. The report filter takes a Fornecedor.
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa(pessoa);
            fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
            fornecedor.setDataCadastro(new Date());
            fornecedores[i] = TelaCadastro.salvar(fornecedor);
            UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
            unidade.setPessoa(pessoa);
            unidade.setFornecedor(fornecedores[i]);
            FornecedorItemCotacaoCompra oferta = new FornecedorItemCotacaoCompra();
            oferta.setItemCotacaoCompra(item);
            oferta.setUnidadeFaturamentoFornecedor(TelaCadastro.salvar(unidade));
            // The first supplier offers 3.50 and the second 3.20.
            oferta.setValorUnitario(precos[i]);
            oferta.setDataCadastro(new Date());
            item.getFornecedoresItemCotacaoCompra().add(oferta);
        }
        CotacaoCompra salva = TelaCadastro.salvar(cotacao);

        RelatorioIndividualCotacaoPorFornecedorFrame tela = (RelatorioIndividualCotacaoPorFornecedorFrame) UiTestSupport.openScreen(RelatorioIndividualCotacaoPorFornecedorFrame.class.getName());
        ContatoCheckBox porCotacao = field(tela, "chcFiltrarPorGrupoCotacao");
        ContatoCheckBox porFornecedor = field(tela, "chcFiltrarFornecedor");
        SearchEntityFrame cotacoes = field(tela, "pnlGrupoCotacao");
        SearchEntityFrame doFornecedor = field(tela, "pnlFornecedor");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            porCotacao.setSelected(true);
            cotacoes.setAndShowCurrentObject(salva);
            porFornecedor.setSelected(true);
            // Only the second supplier is chosen, so its 3.20 must show and the first supplier's
            // name and 3.50 must not.
            doFornecedor.setAndShowCurrentObject(fornecedores[1]);
        });
        List<String> textos = imprimir(imprimir, "the quotation of the supplier");
        assertTrue(textos.contains("Arame " + m) && textos.contains("Trefilaria 1 " + m), textos::toString);
        assertTrue(textos.contains(valor(3.2)), textos::toString);
        assertTrue(!textos.contains("Trefilaria 0 " + m) && !textos.contains(valor(3.5)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Pesquisa Preco Compra: refused without the initial date ("Data Inicial
     * Obrigatoria."); for a product of its own, purchase orders, March 2031, with the quotations
     * and the grades: it lists the order of 05/03 (4 at 12.34, supplier "Forja PP") and the
     * quotation of 10/03 (11.11, its grade's colour), and not the order of 20/04 (3 at 13.57).
     */
    @Test
    void pesquisaDePrecoListaAsOrdensDoPeriodo() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP PP " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome("Mola " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto = TelaCadastro.salvar(produto);
        // Only this order falls within the month filtered below. The later one must be left out.
        Long dentro = ordem("Forja PP " + m, produto, null, "05/03/2031", 4.0, 12.34);
        ordem("Usina PP " + m, produto, null, "20/04/2031", 3.0, 13.57);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        // The colour is the grade's, which the survey is expected to show with "CT " before it
        // when grades are shown.
        Cor cor = new Cor();
        cor.setNome("AZUL PP " + m);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        Pessoa cotante = new Pessoa();
        cotante.setNome("Cotante PP " + m);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(cotante));
        CotacaoCompra cotacao = new CotacaoCompra();
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setGradeCor(TelaCadastro.salvar(grade));
        item.setQuantidade(5.0);
        // The quotation item's date lies inside the filtered month, so it is listed with its offer
        // of 11.11.
        item.setDataCadastro(DIA.parse("10/03/2031"));
        FornecedorItemCotacaoCompra oferta = new FornecedorItemCotacaoCompra();
        oferta.setItemCotacaoCompra(item);
        oferta.setUnidadeFaturamentoFornecedor(TelaCadastro.salvar(unidade));
        oferta.setValorUnitario(11.11);
        oferta.setDataCadastro(new Date());
        item.getFornecedoresItemCotacaoCompra().add(oferta);
        cotacao.getItensCotacaoCompra().add(item);
        TelaCadastro.salvar(cotacao);

        ListagemPesquisaPrecoCompra tela = (ListagemPesquisaPrecoCompra) UiTestSupport.openScreen(ListagemPesquisaPrecoCompra.class.getName());
        List<String> textos;
        // The finally closes the screen even if printing fails. The assertions run after it, on
        // texts captured inside the try.
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            // Printing with no initial date set is what triggers the refusal.
            click(imprimir.getBtnOk());
            answer("Data Inicial Obrigatoria.", JOptionPane.OK_OPTION);
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            ContatoLongTextField codigo = field(tela, "txtIdentificadorProduto");
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField fim = field(tela, "txtDataFinal");
            ContatoRadioButton ordens = field(tela, "rdbOrdemCompra");
            ContatoCheckBox cotacoes = field(tela, "chkExibirCotacao");
            ContatoCheckBox grades = field(tela, "chkExibirGrades");
            Long idProduto = produto.getIdentificador();
            Date de = DIA.parse("01/03/2031");
            Date ate = DIA.parse("31/03/2031");
            onEdt(() -> {
                codigo.setLong(idProduto);
                saiDoCampo(codigo);
                inicial.setCurrentDate(de);
                fim.setCurrentDate(ate);
                // Selecting orders and showing quotations and grades is what brings the
                // quotation's supplier, price and colour into the listing.
                ordens.setSelected(true);
                cotacoes.setSelected(true);
                grades.setSelected(true);
            });
            textos = imprimir(imprimir, "the purchase price survey");
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(textos.contains(String.valueOf(dentro)) && textos.contains("Forja PP " + m), textos::toString);
        assertTrue(textos.contains(valor(12.34)) && textos.contains("05/03/2031"), textos::toString);
        assertTrue(textos.contains("Cotante PP " + m) && textos.contains(valor(11.11)) && textos.contains("CT AZUL PP " + m), textos::toString);
        // The order outside the month, its supplier and its 13.57 price must all be absent.
        assertFalse(textos.contains("Usina PP " + m) || textos.contains(valor(13.57)), textos::toString);
    }
}
