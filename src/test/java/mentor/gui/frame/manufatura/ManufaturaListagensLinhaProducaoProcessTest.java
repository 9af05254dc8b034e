package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.manufatura.ManufaturaBaixaMateriaisProcessTest.grade;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciacelulaprodutiva.ListagemEficienciaPorCelulaProdutivaFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaos.ListagemEficOSLinhaProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaprodutos.ListagemEficProdutosFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeproducaoporproduto.ListagemProducaoPorProdutoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemprevisaoconsumoprodutos.ListagemPrevisaoConsProdutosFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemposicaooslinhapro.ListagemPosicaoOSLinhaProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.listagens.listagemcontrolequalidade.ListagemControleQualidadeLinProdFrame;
import mentor.service.StaticObjects;

import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production-line listings run from their menu nodes, each printing an order (or a cell) of its
 * own to the viewer.
 */
@Order(30)
public class ManufaturaListagensLinhaProducaoProcessTest {

    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    /** A day of its own, far from the days other tests use. */
    private static Date diaProprio() throws Exception {
        return new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2070").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
    }

    /** A production-line order of a product of its own, issued on the day given, with one subdivision. */
    private static OrdemServicoProdLinhaProd ordem(String produto, Date emissao) throws Exception {
        return ordem(produto, emissao, null);
    }

    /** The same, its subdivision closed on the day given (or open). */
    private static OrdemServicoProdLinhaProd ordem(String produto, Date emissao, Date fechamento) throws Exception {
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(emissao);
        os.setDataPrevisao(emissao);
        os.setQuantidadePrevProd(12.0);
        os.setGradeCor(grade(produto));
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setGradeCor(os.getGradeCor());
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Corte " + produto);
        sub.setDataFechamento(fechamento);
        os.getSubDivisoesOS().add(sub);
        return CoreService.simpleSave(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), os);
    }

    /**
     * Opens the listing, ticks its emission-date filter for the day given (and the radio buttons
     * named) and prints it to the viewer; the texts printed.
     */
    private static List<String> porEmissao(MainFrame main, Class<?> listagem, Date dia, String... marcar) throws Exception {
        Object tela = UiTestSupport.openScreen(listagem.getName());
        for (String radio : marcar) {
            javax.swing.AbstractButton botao = field(tela, radio);
            onEdt(() -> botao.setSelected(true));
        }
        ContatoCheckBox filtrar = field(tela, "chcFiltrarDAtaEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataInicialEmissao");
        ContatoDateTextField fim = field(tela, "txtDataFinalEmissao");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, listagem.getSimpleName());
        onEdt(main::closeScreen);
        return textos;
    }

    /**
     * Listagem Posição OS, Eficiência OS, Eficiência Produtos and Produção por Produto, each for
     * the emission day of an order of its own: each prints the order's code and product, the
     * position listing its subdivision too; an order issued the day after is left out.
     */
    @Test
    void listagensDaLinhaListamAOrdemDoDiaDeEmissao() throws Exception {
        MainFrame main = loggedIn();
        String m = "LIN " + System.nanoTime() % 1000000000L;
        Date dia = diaProprio();
        OrdemServicoProdLinhaProd os = ordem("Mesa " + m, dia);
        ordem("Cadeira " + m, new Date(dia.getTime() + DIA_MS));
        String codigo = os.getCodigo().toString();
        for (Class<?> listagem : List.of(ListagemPosicaoOSLinhaProdFrame.class, ListagemEficOSLinhaProdFrame.class,
                ListagemEficProdutosFrame.class, ListagemProducaoPorProdutoFrame.class)) {
            List<String> textos = porEmissao(main, listagem, dia);
            assertTrue(textos.contains("Mesa " + m) && textos.contains(codigo), () -> listagem.getSimpleName() + ": " + textos);
            assertTrue(!textos.contains("Cadeira " + m), () -> listagem.getSimpleName() + ": " + textos);
            if (listagem == ListagemPosicaoOSLinhaProdFrame.class) {
                assertTrue(textos.contains("Corte Mesa " + m), () -> textos.toString());
            }
        }
    }

    /**
     * Listagem Posição OS asked for the open orders ("Abertas"), for the emission day of two
     * orders of its own: the order whose subdivision is open prints, the one whose subdivision
     * closed is left out; asked for the closed ones ("Fechadas"), the other way round.
     */
    @Test
    void posicaoOSSeparaAsOrdensAbertasDasFechadas() throws Exception {
        MainFrame main = loggedIn();
        String m = "POS " + System.nanoTime() % 1000000000L;
        Date dia = diaProprio();
        ordem("Banco " + m, dia);
        ordem("Sofa " + m, dia, dia);
        List<String> abertas = porEmissao(main, ListagemPosicaoOSLinhaProdFrame.class, dia, "rdbAberto");
        assertTrue(abertas.contains("Banco " + m) && !abertas.contains("Sofa " + m), () -> abertas.toString());
        List<String> fechadas = porEmissao(main, ListagemPosicaoOSLinhaProdFrame.class, dia, "rdbFechado");
        assertTrue(fechadas.contains("Sofa " + m) && !fechadas.contains("Banco " + m), () -> fechadas.toString());
    }

    /**
     * Listagem Controle de Qualidade (linha), for the range of one order of its own: prints that
     * order with its product, and not the order registered next.
     */
    @Test
    void controleQualidadeListaAOrdemDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = "CQ " + System.nanoTime() % 1000000000L;
        OrdemServicoProdLinhaProd os = ordem("Painel " + m, new Date());
        ordem("Porta " + m, new Date());
        Object tela = UiTestSupport.openScreen(ListagemControleQualidadeLinProdFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        RangeEntityFinderFrame ordens = field(tela, "pnlOS");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            ordens.getPnlInicial().setAndShowCurrentObject(os);
            ordens.getPnlFinal().setAndShowCurrentObject(os);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the quality-control listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Painel " + m) && textos.contains(os.getCodigo().toString()), () -> textos.toString());
        assertTrue(!textos.contains("Porta " + m), () -> textos.toString());
    }

    /**
     * Listagem Eficiência por Célula Produtiva: a first cell above the last is refused ("Célula
     * Produtica Inicial não pode ser maior que a Célula Produtiva Final"); the range of one cell
     * of its own prints that cell only.
     */
    @Test
    void eficienciaPorCelulaListaACelulaDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = "CEL " + System.nanoTime() % 1000000000L;
        CelulaProdutiva[] celulas = new CelulaProdutiva[2];
        for (int i = 0; i < 2; i++) {
            CelulaProdutiva c = new CelulaProdutiva();
            c.setDescricao((i == 0 ? "Solda " : "Pintura ") + m);
            c.setAtivo((short) 1);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setDataCadastro(new Date());
            celulas[i] = salvar(c);
        }
        Object tela = UiTestSupport.openScreen(ListagemEficienciaPorCelulaProdutivaFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkFiltrarCelula");
        ContatoLongTextField inicial = field(tela, "txtIdCelulaInicial");
        ContatoLongTextField fim = field(tela, "txtIdCelulaFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        onEdt(() -> {
            filtrar.doClick();
            inicial.setLong(celulas[1].getIdentificador());
            fim.setLong(celulas[0].getIdentificador());
            visualizar(imprimir);
        });
        UiTestSupport.click(imprimir.getBtnOk());
        answer("Célula Produtica Inicial não pode ser maior que a Célula Produtiva Final", JOptionPane.OK_OPTION);
        onEdt(() -> inicial.setLong(celulas[0].getIdentificador()));
        Thread.sleep(3100); // the print panel ignores a second click within 3 seconds
        List<String> textos = imprimir(imprimir, "the cell efficiency listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Solda " + m), () -> textos.toString());
        assertTrue(!textos.contains("Pintura " + m), () -> textos.toString());
    }

    /**
     * Listagem Previsão Consumo Produtos, for a production period of its own: an open sub order
     * of 4 units whose formulation takes 2.5 of a sheet per unit lists the sheet, needing 10 with
     * no stock, so 10 short; the sheet of a closed sub order of the period is left out.
     */
    @Test
    void previsaoConsumoListaOMaterialDasSubOSAbertas() throws Exception {
        MainFrame main = loggedIn();
        String m = "PCP " + System.nanoTime() % 1000000000L;
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Periodo " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date());
        PeriodoProducao salvo = salvar(periodo);
        subOSDoPeriodo(salvo, "Armario " + m, "Chapa " + m, null);
        subOSDoPeriodo(salvo, "Estante " + m, "Perfil " + m, new Date());

        Object tela = UiTestSupport.openScreen(ListagemPrevisaoConsProdutosFrame.class.getName());
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            periodos.setSelectedItem(salvo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the consumption forecast listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Chapa " + m), () -> textos.toString());
        assertTrue(textos.stream().filter(t -> t.matches("10[.,]0000")).count() >= 2, () -> textos.toString());
        assertTrue(!textos.contains("Perfil " + m), () -> textos.toString());
    }

    /**
     * A line order of the period with one subdivision of 4 units of the product, whose
     * formulation takes 2.5 of the material per unit; closed on the day given, or open.
     */
    public static void subOSDoPeriodo(PeriodoProducao periodo, String produto, String material, Date fechamento) throws Exception {
        GradeCor grade = grade(produto);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Formula " + produto);
        formula.setGradeCor(grade);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(new Date());
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(grade(material));
        item.setQuantidade(2.5);
        formula.getItemGradeFormulaProduto().add(item);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setPeriodoProducao(periodo);
        os.setDataEmissao(new Date());
        os.setQuantidadePrevProd(4.0);
        os.setGradeCor(grade);
        os.setGradeFormulaProduto(salvar(formula));
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setGradeCor(grade);
        sub.setGradeFormulaProduto(os.getGradeFormulaProduto());
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Montagem " + produto);
        sub.setQuantidadePrevista(4.0);
        sub.setDataFechamento(fechamento);
        os.getSubDivisoesOS().add(sub);
        CoreService.simpleSave(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), os);
    }
}
