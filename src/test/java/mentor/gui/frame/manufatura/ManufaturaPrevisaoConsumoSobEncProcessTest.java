package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.manufatura.ManufaturaBaixaMateriaisProcessTest.grade;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemprevisaoconsumoprodutos.ListagemPrevisaoConsProdutosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listagem Previsão Consumo Produtos (sob encomenda), from its menu node: the material the open
 * made-to-order subdivisions of a production period take by their phase formulation, against
 * the stock on the consult date.
 */
@Order(30)
class ManufaturaPrevisaoConsumoSobEncProcessTest {

    /**
     * With the PCP options' forecast formula (stock less the formulated quantity: a negative
     * result is the shortage) and analysis type, a period of its own whose open subdivision of
     * an order of 4 units takes 2.5 of a sheet per unit lists the sheet needing 10, no stock,
     * 10 short; the sheet of a closed subdivision of the period is left out. With no consult date
     * the screen refuses.
     */
    @Test
    void previsaoListaOMaterialDasSubdivisoesAbertas() throws Exception {
        MainFrame main = loggedIn();
        String m = "PSE " + System.nanoTime() % 1000000000L;
        OpcoesPCP opcoes = StaticObjects.getOpcoesPCP();
        opcoes.setFormulaCalculoPrevisaoConsumo("@estoque@ - @qtde_formulacao@");
        opcoes.setTipoAnalNecCompraLP((short) 1);
        salvar(opcoes);
        StaticObjects.reloadOpcoesPCP();
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Periodo " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date());
        PeriodoProducao salvo = salvar(periodo);
        FaseProdutiva fase = ManufaturaListagensSobEncomendaProcessTest.fase(m);
        ordemDoPeriodo(salvo, fase, "Armario " + m, "Chapa " + m, null);
        ordemDoPeriodo(salvo, fase, "Estante " + m, "Perfil " + m, new Date());

        Object tela = UiTestSupport.openScreen(ListagemPrevisaoConsProdutosFrame.class.getName());
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        ContatoDateTextField data = field(tela, "txtDataConsulta");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            periodos.setSelectedItem(salvo);
            data.setCurrentDate(null);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("O Campo Data Consulta é obrigatório!", JOptionPane.OK_OPTION);
        onEdt(() -> data.setCurrentDate(new Date()));
        Thread.sleep(3100); // the print panel ignores a second click within 3 seconds
        List<String> textos = imprimir(imprimir, "the made-to-order consumption forecast listing");
        onEdt(main::closeScreen);
        int linha = textos.indexOf("Chapa " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        assertEquals(List.of("10,0000", "", "0,0000", "10,0000"),
                textos.subList(linha + 3, linha + 7).stream().map(t -> t.replace('.', ',')).toList(), () -> textos.toString());
        assertTrue(!textos.contains("Perfil " + m), () -> textos.toString());
    }

    /**
     * A made-to-order order of 4 units of the product in the period, with one subdivision on
     * the phase whose formulation item takes 2.5 of the material per unit; closed on the day
     * given, or open.
     */
    private static void ordemDoPeriodo(PeriodoProducao periodo, FaseProdutiva fase, String produto, String material, Date fechamento)
            throws Exception {
        GradeCor grade = grade(produto);
        FormulacaoFases formulacao = new FormulacaoFases();
        formulacao.setDescricao("Formulacao " + produto);
        formulacao.setEmpresa(StaticObjects.getLogedEmpresa());
        formulacao.setAtivo((short) 1);
        formulacao.setDataCadastro(new Date());
        ItemFormulacaoFases item = new ItemFormulacaoFases();
        item.setFormulacaoFases(formulacao);
        item.setFaseProdutiva(fase);
        item.setDescricao("Corte " + produto);
        ItemFormFasesProdutivas insumo = new ItemFormFasesProdutivas();
        insumo.setItemFormulacaoFase(item);
        insumo.setGradeCor(grade(material));
        insumo.setQuantidade(2.5);
        insumo.setProducaoPropria((short) 0);
        item.getItensFormFasesProdutivas().add(insumo);
        formulacao.getItemFormulacaoFases().add(item);
        ItemFormulacaoFases salvoItem = salvar(formulacao).getItemFormulacaoFases().get(0);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setPeriodoProducao(periodo);
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(4.0);
        os.setGradeCor(grade);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Cortar " + produto);
        sub.setFaseProdutiva(fase);
        sub.setItemFormulacaoFases(salvoItem);
        sub.setHorasPrevistas(2.0);
        sub.setDataFechamento(fechamento);
        os.getSubDivisoesOS().add(sub);
        salvar(os);
    }
}
