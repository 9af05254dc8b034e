/*
 * Checks the formulation-versus-consumption listing end to end. It saves a table formulation of
 * one top and four legs per table, and a production communication of two tables whose requisition
 * took two tops and ten legs. It then opens the listing screen, narrows it to that day and
 * formulation, prints it, and asserts on the report's texts. The two helpers build the formulation
 * and requisition items. Screen changes run inside onEdt, and the texts are only read after that
 * block ends.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemformulacaovsconsumo.ListagemFormulacaoVSConsumoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listagem Formulação x Consumo: what the productions of a period consumed (their requisitions)
 * against what their formulation asks for the quantity produced.
 */
@Order(30)
class ManufaturaFormulacaoVsConsumoProcessTest {

    /**
     * Links the component back to its formulation and sets the quantity required per the
     * formulation's reference quantity.
     */
    private static ItemGradeFormulaProduto componente(GradeFormulaProduto formula, GradeCor grade, double quantidade) {
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(grade);
        item.setQuantidade(quantidade);
        return item;
    }

    /**
     * Requisition items carry the product rather than the grade, so the grade is resolved to its
     * product. The quantity goes into the total quantity.
     */
    private static ItemRequisicao consumo(Requisicao requisicao, GradeCor grade, double quantidade) {
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(requisicao);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setQuantidadeTotal(quantidade);
        return item;
    }

    /**
     * 2 tables produced on a day of its own by a formulation of 1 top and 4 legs (for 1 table)
     * whose requisition took 2 tops and 10 legs: with products printed and only the inconsistent
     * movements, the formulation's listing shows the table and the legs (8.00 formulated, 10.00
     * consumed, 2.00 over), not the tops.
     */
    @Test
    void listaOConsumoForaDaFormulacao() throws Exception {
        MainFrame main = loggedIn();
        // Gives a run-specific suffix to every description, so lookups in the report text match
        // only the records created here.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // Moves a fixed base day forward by up to 29,999 days from the clock, so the period filter
        // should catch only this test's production and requisition.
        Date dia = new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2080").getTime()
                + (System.nanoTime() / 1000 % 30000) * 24L * 60 * 60 * 1000);
        GradeCor mesa = ManufaturaBaixaMateriaisProcessTest.grade("Mesa " + m);
        GradeCor tampo = ManufaturaBaixaMateriaisProcessTest.grade("Tampo " + m);
        GradeCor pe = ManufaturaBaixaMateriaisProcessTest.grade("Pe " + m);
        GradeFormulaProduto f = new GradeFormulaProduto();
        f.setDescricao("Formula mesa " + m);
        f.setGradeCor(mesa);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setAtivo((short) 1);
        f.setDataCadastro(new Date());
        // Component quantities are per one table, so producing 2 tables formulates 2 tops and 8
        // legs.
        f.setQuantidadeReferenciaProd(1.0);
        f.getItemGradeFormulaProduto().add(componente(f, tampo, 1.0));
        f.getItemGradeFormulaProduto().add(componente(f, pe, 4.0));
        // Keeps the saved instance because the production item and both ends of the formulation
        // range filter must refer to it.
        GradeFormulaProduto formula = salvar(f);
        ComunicadoProducao c = new ComunicadoProducao();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEntradaSaida(dia);
        ItemComunicadoProducao produzido = new ItemComunicadoProducao();
        produzido.setComunicadoProducao(c);
        produzido.setProduto(mesa.getProdutoGrade().getProduto());
        produzido.setGradeFormulaProduto(formula);
        // With 2 produced, legs give 4 × 2 = 8 formulated against 10 consumed, a gap of 2. Tops
        // give 1 × 2 = 2 against 2, so they match.
        produzido.setQuantidadeTotal(2.0);
        Requisicao requisicao = new Requisicao();
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        requisicao.setDataCadastro(dia);
        requisicao.setDataRequisicao(dia);
        requisicao.getItensRequisicao().add(consumo(requisicao, tampo, 2.0));
        requisicao.getItensRequisicao().add(consumo(requisicao, pe, 10.0));
        // Consumption reaches the listing only through this requisition attached to the produced
        // item.
        produzido.getRequisicoes().add(requisicao);
        c.getItemComunicadoProducao().add(produzido);
        salvar(c);

        // The filters are reached through the screen's named members, including the date fields
        // nested inside the date panel.
        Object tela = UiTestSupport.openScreen(ListagemFormulacaoVSConsumoFrame.class.getName());
        Object datas = field(tela, "pnlDatas");
        ContatoDateTextField inicial = field(datas, "txtDataInicial");
        ContatoDateTextField fim = field(datas, "txtDataFinal");
        ContatoCheckBox filtrar = field(tela, "chcFiltrarFormulacao");
        RangeEntityFinderFrame formulacoes = field(tela, "pnlFormulacao");
        ContatoCheckBox produtos = field(tela, "chcImprimirProdutos");
        ContatoCheckBox inconsistentes = field(tela, "chcExibirSomenteMovimentosInconsistentes");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // All filters are set in one event-thread block before visualizar, so the report is
        // generated with the day, formulation range, products and inconsistent-only options
        // applied.
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            filtrar.setSelected(true);
            formulacoes.getPnlInicial().setAndShowCurrentObject(formula);
            formulacoes.getPnlFinal().setAndShowCurrentObject(formula);
            produtos.setSelected(true);
            inconsistentes.setSelected(true);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the formulation against consumption listing");
        // Closes the listing only after its printed texts have been collected.
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Mesa " + m) && textos.contains("Formula mesa " + m), () -> textos.toString());
        // The three texts after the legs' name are taken as formulated, consumed and difference.
        int linha = textos.indexOf("Pe " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        // Dots become commas so that either decimal separator matches 8,00, 10,00 and 2,00.
        assertEquals(List.of("8,00", "10,00", "2,00"), textos.subList(linha + 1, linha + 4).stream().map(t -> t.replace('.', ',')).toList());
        // The tops matched their formulation, so the inconsistent-only option must leave them out.
        assertTrue(!textos.contains("Tampo " + m), () -> textos.toString());
    }
}
