/*
 * Tests the dialogs that the Opções menu opens on a loaded production planning, one test per
 * dialog, each on data it builds itself. Each test fills entities through their setters, stores
 * them with TelaCadastro.salvar, opens the planning screen and loads the saved id with
 * TelaCadastro.buscar. It then triggers the option, finds the dialog with janela and drives its
 * components by field name on the event thread, answering each expected message by its text. The
 * screen is closed in a finally block, and the one test that changes the shared PCP options in
 * StaticObjects restores them there too. The helpers material, planejamentoComItem,
 * itemPlanejamento and caixaCom12 build the fixtures the tests share.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejProdSobEncPrevConsProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.EtiqItemEmbalagemProdPanel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.ImpresaoEtiqPlanejamentoPanel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.InformarDatasPCPLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar.TempEtiqItemEmbProduto;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.InformarDatasPCPEncProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.ConsumoProdutosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the production plannings, opened from the planning screen's Opções.
 */
@Order(30)
class PcpPlanejamentoDialogosProcessTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000; the long literal keeps products
     * such as 30 * DIA = 2,592,000,000 in long arithmetic.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;

    /**
     * Polls the open windows until a showing one is of the given type, then returns it cast to
     * that type; the text passed to waitUntil names the dialog being awaited.
     */
    private static <T extends Window> T janela(Class<T> tipo) throws Exception {
        // A one-element array because a lambda may only capture effectively final locals, and the
        // found window must leave the lambda.
        Object[] achada = new Object[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    // No break, so when several matching windows are showing the last one in
                    // Window.getWindows() order is returned.
                    achada[0] = w;
                }
            }
            return achada[0] != null;
        }, "the dialog " + tipo.getSimpleName());
        return tipo.cast(achada[0]);
    }

    /**
     * A line planning of its own whose item is linked to an order of one subdivision made in a
     * cell: "Informar Datas" lists that subdivision under its cell; Setar Data Sel. with no date
     * is refused; with a date and the subdivision selected it sets the subdivision's predicted
     * date shown (on the order held by the planning; saving the planning does not carry it to the
     * order).
     */
    @Test
    void informarDatasDasSubdivisoes() throws Exception {
        // Makes sure a user session exists before any entity is saved with the logged company.
        loggedIn();
        // The marker makes every name in this test unique; the cell name asserted below ("Solda "
        // plus the marker) depends on it.
        String m = "DT LP " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Banqueta " + m);
        // A sub order of 30 pieces of the grade, whose order is linked to the planning item below.
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(grade, m, 30.0);
        PlanejamentoProdLinhaProd planejamento = new PlanejamentoProdLinhaProd();
        // A production period from now to 30 days ahead (now + 2,592,000,000 ms).
        planejamento.setPeriodoProducao(PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30 * DIA)));
        planejamento.setSimulacao(0);
        ItemPlanejamentoProdLinProd item = new ItemPlanejamentoProdLinProd();
        item.setPlanejamentoProdLinProd(planejamento);
        item.setGradeCor(grade);
        // Marks the quantity as informed by hand, so quantidadeInf (30) is the value the item
        // carries, equal to the production quantity.
        item.setInfManual((short) 1);
        item.setQuantidadeInf(30.0);
        item.setQuantidadeProducao(30.0);
        // The order link points both to the planning and to its item, and is added to the item's
        // collection before the item is added to the planning, so one save stores the whole tree.
        ItemPlanProducaoOSLinProd ordem = new ItemPlanProducaoOSLinProd();
        ordem.setPlanejamentoProdLinProd(planejamento);
        ordem.setItemPlanejamentoProducao(item);
        ordem.setOrdemServicoProdLinProd(sub.getOrdemServicoProdLinhaProd());
        ordem.setQuantidade(30.0);
        item.getItemPlanProducaoOS().add(ordem);
        planejamento.getItemplanProdLinProd().add(item);
        // The returned entity carries the generated identifier that the screen loads later.
        Long id = TelaCadastro.salvar(planejamento).getIdentificador();

        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            // The planning must be loaded on the screen before the option is triggered, since the
            // dialog reads from the planning shown.
            TelaCadastro.buscar(tela, id);
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Informar Datas");
            InformarDatasPCPLinhaProdFrame dialogo = janela(InformarDatasPCPLinhaProdFrame.class);
            ContatoComboBox celulas = field(dialogo, "cmbCelula");
            ContatoTable subs = field(dialogo, "tblSubOs");
            ContatoDateTimeTextField data = field(dialogo, "txtData");
            // Only one sub order was linked, so only its cell is offered.
            assertEquals(1, celulas.getItemCount());
            assertEquals("Solda " + m, celulas.getItemAt(0).toString());
            // Selecting the cell fills the table afterwards, so the test polls for the row instead
            // of reading it at once.
            onEdt(() -> celulas.setSelectedIndex(0));
            waitUntil(() -> subs.getObjects().size() == 1, "the cell's subdivisions");
            assertEquals(sub.getIdentificador(), ((SubdivisaoOSProdLinhaProd) subs.getObjects().get(0)).getIdentificador());

            // First click with no date entered: the dialog must refuse with "Informe a Data." and
            // change nothing.
            click(button(dialogo, "Setar Data Sel."));
            answer("Informe a Data.", JOptionPane.OK_OPTION);
            // A predicted date 10 days from now, far enough from today to be clearly distinct.
            Date previsao = new Date(System.currentTimeMillis() + 10 * DIA);
            // Date and row selection are set together on the event thread so both are in place
            // before the button is pressed.
            onEdt(() -> {
                data.setCurrentDate(previsao);
                subs.setRowSelectionInterval(0, 0);
            });
            click(button(dialogo, "Setar Data Sel."));
            SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
            // The date is set after the click, so the test waits for it on the listed object
            // before comparing.
            waitUntil(() -> ((SubdivisaoOSProdLinhaProd) subs.getObjects().get(0)).getDataPrevisao() != null, "the date set");
            // Only the day is compared (dd/MM/yyyy), because the date-time field may keep a time
            // that differs from the one entered.
            assertEquals(dia.format(previsao), dia.format(((SubdivisaoOSProdLinhaProd) subs.getObjects().get(0)).getDataPrevisao()));
            // The dialog is disposed first so that closing the screen is not blocked by it.
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A made-to-order planning of its own whose item is linked to an order of one subdivision in a
     * phase made in a cell: "Informar Datas" lists that subdivision under its cell, and Setar Data
     * Sel. with a date and the subdivision selected sets its predicted closing date shown.
     */
    @Test
    void informarDatasDasSubdivisoesSobEncomenda() throws Exception {
        // Same flow as the line-planning test, on the made-to-order planning and its own dialog.
        loggedIn();
        String m = "DT SE " + TelaCadastro.marca();
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda("Armario " + m);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        // A code taken from nanoTime modulo 1,000,000,000, so it stays below ten digits and
        // differs between runs.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(20.0);
        os.setGradeCor(grade);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        // The phase helper gives the phase its cell; the dialog is expected to list that cell as
        // "Torno " plus the marker.
        sub.setFaseProdutiva(ManufaturaListagensSobEncomendaProcessTest.fase(m));
        sub.setOrdemServicoProdSobEnc(os);
        // Order number 1: the only subdivision of this order.
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Montar " + m);
        sub.setHorasPrevistas(2.0);
        os.getSubDivisoesOS().add(sub);
        // Reassigned to the saved order so the planning refers to the stored entity and its
        // subdivision has an identifier.
        os = TelaCadastro.salvar(os);
        PlanejamentoProdSobEnc planejamento = new PlanejamentoProdSobEnc();
        planejamento.setObservacao("Pedidos " + m);
        ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
        item.setPlanejamentoProdSobEnc(planejamento);
        item.setGradeCor(grade);
        item.setQuantidadeBasePedidos(20.0);
        item.setQuantidadeProducao(20.0);
        ItemPlanProducaoOSSobEnc ordem = new ItemPlanProducaoOSSobEnc();
        ordem.setItemPlanejamentoProducao(item);
        ordem.setOrdemServicoProdSobEnc(os);
        ordem.setQuantidade(20.0);
        item.getItemPlanProducaoOS().add(ordem);
        planejamento.getItemplanProdSobEnc().add(item);
        Long id = TelaCadastro.salvar(planejamento).getIdentificador();
        // The identifier of the stored subdivision, used to check which subdivision the dialog
        // lists.
        Long idSub = os.getSubDivisoesOS().get(0).getIdentificador();

        PlanejamentoProducaoSobEncFrame tela = TelaCadastro.abrir(PlanejamentoProducaoSobEncFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Informar Datas");
            InformarDatasPCPEncProdFrame dialogo = janela(InformarDatasPCPEncProdFrame.class);
            ContatoComboBox celulas = field(dialogo, "cmbCelula");
            ContatoTable subs = field(dialogo, "tblSubOs");
            ContatoDateTimeTextField data = field(dialogo, "txtData");
            assertEquals(1, celulas.getItemCount());
            assertEquals("Torno " + m, celulas.getItemAt(0).toString());
            onEdt(() -> celulas.setSelectedIndex(0));
            waitUntil(() -> subs.getObjects().size() == 1, "the cell's subdivisions");
            // The listed object itself is kept, because the dialog is expected to write the
            // closing date onto it.
            SubdivisaoOSProdSobEnc listada = (SubdivisaoOSProdSobEnc) subs.getObjects().get(0);
            assertEquals(idSub, listada.getIdentificador());

            Date previsao = new Date(System.currentTimeMillis() + 5 * DIA);
            onEdt(() -> {
                data.setCurrentDate(previsao);
                subs.setRowSelectionInterval(0, 0);
            });
            click(button(dialogo, "Setar Data Sel."));
            SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
            // Polls until the listed subdivision has a closing date on the same day as the one
            // entered.
            waitUntil(() -> listada.getDataPrevFechamento() != null && dia.format(previsao).equals(dia.format(listada.getDataPrevFechamento())), "the date set");
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A material of its own, of a species and subspecies (the forecast reads them), in a colour.
     */
    private static GradeCor material(String nome) throws Exception {
        // Starts from a made-to-order grade and then turns its product into a material with a
        // species and subspecies.
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda(nome);
        Especie especie = new Especie();
        especie.setNome("Metais " + nome);
        especie.setAtivo((short) 1);
        especie.setDataCadastro(new Date());
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        // The species is saved first so the subspecies and the product can refer to its stored
        // form.
        especie = TelaCadastro.salvar(especie);
        SubEspecie subEspecie = new SubEspecie();
        subEspecie.setNome("Chapas " + nome);
        subEspecie.setEspecie(especie);
        subEspecie.setDataCadastro(new Date());
        subEspecie.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = grade.getProdutoGrade().getProduto();
        // The product is set as not made-to-order (0), so it is treated as a material consumed
        // rather than produced.
        produto.setProdutoSobEncomenda((short) 0);
        produto.setEspecie(especie);
        produto.setSubEspecie(TelaCadastro.salvar(subEspecie));
        // The product is saved again so the forecast reads its new flags, species and subspecies.
        TelaCadastro.salvar(produto);
        return grade;
    }

    /**
     * A made-to-order planning of its own whose order (20 pieces) has a subdivision formulated
     * with 2 of a material per piece: the planning's consumption forecast, Atualizar with the
     * query date cleared, is refused; with today's date it lists the material with 40 to consume,
     * all 40 missing (no stock).
     */
    @Test
    void previsaoDeConsumoDoPlanejamentoSobEncomenda() throws Exception {
        // Expected figures: 20 pieces × 2 of material per piece = 40 to consume; with no stock, 0
        // − 40 = −40, reported as 40 missing.
        loggedIn();
        String m = "CP SE " + TelaCadastro.marca();
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda("Estante " + m);
        GradeCor chapa = material("Chapa " + m);
        FaseProdutiva fase = ManufaturaListagensSobEncomendaProcessTest.fase(m);
        // A formulation on the phase's production route, with one step that consumes the material.
        FormulacaoFases formulacao = new FormulacaoFases();
        formulacao.setDescricao("Formula " + m);
        formulacao.setEmpresa(StaticObjects.getLogedEmpresa());
        formulacao.setAtivo((short) 1);
        formulacao.setDataCadastro(new Date());
        formulacao.setRoteiroProducao(fase.getRoteiroProducao());
        ItemFormulacaoFases etapa = new ItemFormulacaoFases();
        etapa.setFormulacaoFases(formulacao);
        etapa.setFaseProdutiva(fase);
        etapa.setDescricao("Cortar " + m);
        // Consumes 2 of the material per piece, not produced in-house (0); all three dimensions
        // are 1.0.
        ItemFormFasesProdutivas consumo = new ItemFormFasesProdutivas();
        consumo.setItemFormulacaoFase(etapa);
        consumo.setGradeCor(chapa);
        consumo.setQuantidade(2.0);
        consumo.setProducaoPropria((short) 0);
        consumo.setComprimento(1.0);
        consumo.setAltura(1.0);
        consumo.setLargura(1.0);
        etapa.getItensFormFasesProdutivas().add(consumo);
        formulacao.getItemFormulacaoFases().add(etapa);
        // Takes the stored step from the saved formulation so the subdivision links to a persisted
        // step.
        etapa = TelaCadastro.salvar(formulacao).getItemFormulacaoFases().get(0);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(20.0);
        os.setGradeCor(grade);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setFaseProdutiva(fase);
        // Linking the subdivision to the formulation step is what makes the forecast count the
        // material.
        sub.setItemFormulacaoFases(etapa);
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Cortar " + m);
        sub.setHorasPrevistas(2.0);
        os.getSubDivisoesOS().add(sub);
        os = TelaCadastro.salvar(os);
        PlanejamentoProdSobEnc planejamento = new PlanejamentoProdSobEnc();
        planejamento.setObservacao("Pedidos " + m);
        ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
        item.setPlanejamentoProdSobEnc(planejamento);
        item.setGradeCor(grade);
        item.setQuantidadeBasePedidos(20.0);
        item.setQuantidadeProducao(20.0);
        ItemPlanProducaoOSSobEnc ordem = new ItemPlanProducaoOSSobEnc();
        ordem.setItemPlanejamentoProducao(item);
        ordem.setOrdemServicoProdSobEnc(os);
        ordem.setQuantidade(20.0);
        item.getItemPlanProducaoOS().add(ordem);
        planejamento.getItemplanProdSobEnc().add(item);
        Long id = TelaCadastro.salvar(planejamento).getIdentificador();

        // the purchase analysis of made-to-order production on the minimum quantity and the
        // shortage as stock less consumption (PCP options the seeded options leave empty), for
        // this test only
        Short analise = StaticObjects.getOpcoesPCP().getTipoAnalNecCompraSE();
        // The current values are kept so the finally block can restore them; these options are
        // shared by every screen in the session.
        String formula = StaticObjects.getOpcoesPCP().getFormulaCalculoPrevisaoConsumo();
        StaticObjects.getOpcoesPCP().setTipoAnalNecCompraSE((short) 0);
        // The shortage formula is stock minus the formulated quantity, which gives the 40 missing
        // checked below.
        StaticObjects.getOpcoesPCP().setFormulaCalculoPrevisaoConsumo("@estoque@ - @qtde_formulacao@");
        PlanejamentoProducaoSobEncFrame tela = TelaCadastro.abrir(PlanejamentoProducaoSobEncFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            // The forecast panel is part of the planning screen, whose fields are edited in edit
            // mode.
            TelaCadastro.editar();
            ConsumoProdutosFrame previsao = field(tela, "pnlConsumoProdutos");
            ContatoDateTextField data = field(previsao, "txtDataConsulta");
            ContatoButton atualizar = field(previsao, "btnAtualizar");
            ContatoTable produtos = field(previsao, "tblProdutos");
            // An empty query date must be refused with "Informe a data da consulta." before
            // anything is calculated.
            TelaCadastro.preencher(data::clear);
            click(atualizar);
            answer("Informe a data da consulta.", JOptionPane.OK_OPTION);
            TelaCadastro.preencher(() -> data.setCurrentDate(new Date()));
            click(atualizar);
            answer("Dados calculados com sucesso.", JOptionPane.OK_OPTION);
            // Only the material is consumed by the one subdivision, so exactly one row is
            // expected.
            assertEquals(1, produtos.getObjects().size());
            PlanejProdSobEncPrevConsProd linha = (PlanejProdSobEncPrevConsProd) produtos.getObjects().get(0);
            assertEquals(chapa.getIdentificador(), linha.getGradeCor().getIdentificador());
            assertEquals(40.0, linha.getQuantidade(), 0.001);
            assertEquals(40.0, linha.getQtdeFalta(), 0.001);
            // Leaves edit mode without saving, so the stored planning is not changed by the
            // forecast.
            TelaCadastro.cancelar();
        } finally {
            // Restored even when an assertion fails, so later tests see the original PCP options.
            StaticObjects.getOpcoesPCP().setTipoAnalNecCompraSE(analise);
            StaticObjects.getOpcoesPCP().setFormulaCalculoPrevisaoConsumo(formula);
            TelaCadastro.fechar();
        }
    }

    /**
     * A line planning of its own with one item: 36 of the grade, informed by hand.
     */
    private static PlanejamentoProdLinhaProd planejamentoComItem(String m, GradeCor grade) throws Exception {
        // The period covers today to 30 days ahead, and simulation is off (0), as in the first
        // test.
        PlanejamentoProdLinhaProd planejamento = new PlanejamentoProdLinhaProd();
        planejamento.setPeriodoProducao(PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30 * DIA)));
        planejamento.setSimulacao(0);
        planejamento.getItemplanProdLinProd().add(itemPlanejamento(planejamento, grade));
        return planejamento;
    }

    /**
     * Builds one item linked back to its planning but does not add it; the caller adds it to the
     * planning's list.
     */
    private static ItemPlanejamentoProdLinProd itemPlanejamento(PlanejamentoProdLinhaProd planejamento, GradeCor grade) {
        ItemPlanejamentoProdLinProd item = new ItemPlanejamentoProdLinProd();
        item.setPlanejamentoProdLinProd(planejamento);
        item.setGradeCor(grade);
        // Manual quantity (1): 36 informed and 36 to produce, which is 3 full boxes of 12.
        item.setInfManual((short) 1);
        item.setQuantidadeInf(36.0);
        item.setQuantidadeProducao(36.0);
        return item;
    }

    /** The grade packed 12 in a box of its own (Produto Embalagem). */
    private static ItemProdutoEmbalagem caixaCom12(String m, GradeCor grade) throws Exception {
        // A package of its own with a 0.2 weight, saved before the product package refers to it.
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA " + m);
        caixa.setPeso(0.2);
        caixa.setDataCadastro(new Date());
        caixa.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoEmbalagem embalagem = new ProdutoEmbalagem();
        embalagem.setEmbalagem(TelaCadastro.salvar(caixa));
        embalagem.setDataCadastro(new Date());
        ItemProdutoEmbalagem item = new ItemProdutoEmbalagem();
        item.setGradeCor(grade);
        item.setQuantidade(12.0);
        item.setProdutoEmbalagem(embalagem);
        embalagem.getItemProdutoEmbalagem().add(item);
        // The saved item of the product package is returned, which is the entity that labels refer
        // to.
        return TelaCadastro.salvar(embalagem).getItemProdutoEmbalagem().get(0);
    }

    /**
     * A line planning of its own with 36 of a grade packed 12 in a box and 36 of a grade with no
     * package: Opções "Etiquetas das Embalagens" lists both, the packed one with 3 labels;
     * Confirmar is refused for the one with no labels (its product's id); with that row removed
     * Confirmar stores 3 labels of 12 on the packed item.
     */
    @Test
    void etiquetasDasEmbalagensDoPlanejamento() throws Exception {
        loggedIn();
        String m = "ET LP " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Banqueta " + m);
        GradeCor semCaixa = EstoqueProcessTest.grade("Mesa " + m);
        // Only the first grade gets a box; the second has no package and so gets 0 labels.
        caixaCom12(m, grade);
        PlanejamentoProdLinhaProd planejamento = planejamentoComItem(m, grade);
        // The second item is added to the same planning, so the dialog lists two rows.
        planejamento.getItemplanProdLinProd().add(itemPlanejamento(planejamento, semCaixa));
        Long id = TelaCadastro.salvar(planejamento).getIdentificador();

        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Etiquetas das Embalagens");
            EtiqItemEmbalagemProdPanel dialogo = janela(EtiqItemEmbalagemProdPanel.class);
            ContatoTable linhas = field(dialogo, "tblItens");
            // The rows are filled after the dialog opens, so the test waits for both.
            waitUntil(() -> linhas.getObjects().size() == 2, "the planning's items");
            // Row order is not assumed: if row 0 holds the packed grade, the unlabelled row is 1,
            // otherwise 0; the packed row is then at 1 − semEtiqueta.
            int semEtiqueta = grade.equals(((TempEtiqItemEmbProduto) linhas.getObjects().get(0)).getGradeCor()) ? 1 : 0;
            // 36 pieces ÷ 12 per box = 3 labels.
            assertEquals(3, ((TempEtiqItemEmbProduto) linhas.getObjects().get(1 - semEtiqueta)).getQtdeEtiqueta());

            click(button(dialogo, "Confirmar"));
            // The refusal names the product of the row with 0 labels by its identifier.
            answer("Quantidade de etiquetas não pode ser 0! Produto: Id: " + semCaixa.getProdutoGrade().getProduto().getIdentificador(), JOptionPane.OK_OPTION);
            // The unlabelled row is selected and removed, with Yes answered to the confirmation.
            onEdt(() -> linhas.setRowSelectionInterval(semEtiqueta, semEtiqueta));
            click(button(dialogo, "Remover"));
            answer("Remover itens?", JOptionPane.YES_OPTION);
            click(button(dialogo, "Confirmar"));
            // After a successful confirm the dialog closes itself, which marks that the labels
            // were stored.
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");

            // Reloads the planning from storage to check what Confirmar saved.
            PlanejamentoProdLinhaProd salvo = (PlanejamentoProdLinhaProd) TelaCadastro.buscar(tela, id);
            ItemPlanejamentoProdLinProd embalado = null;
            // Finds the packed item by grade, since the item order after reloading is not assumed.
            for (ItemPlanejamentoProdLinProd i : salvo.getItemplanProdLinProd()) {
                if (grade.equals(i.getGradeCor())) {
                    embalado = i;
                }
            }
            // 3 labels of 12 each, together the 36 to produce, which is left unchanged.
            assertEquals(3, embalado.getEtiqItemProdutoEmbalagem().size());
            assertEquals(12.0, embalado.getEtiqItemProdutoEmbalagem().get(0).getQuantidade());
            assertEquals(36.0, embalado.getQuantidadeProducao());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A line planning of its own whose item has 2 labels of its box: Opções "Imprimir Etiquetas"
     * offers the range of the two labels; a range past them is refused (nothing printed).
     */
    @Test
    void imprimirEtiquetasDoPlanejamento() throws Exception {
        loggedIn();
        String m = "IE LP " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Banqueta " + m);
        ItemProdutoEmbalagem caixa = caixaCom12(m, grade);
        PlanejamentoProdLinhaProd planejamento = planejamentoComItem(m, grade);
        ItemPlanejamentoProdLinProd item = planejamento.getItemplanProdLinProd().get(0);
        // Two labels of one box of 12 each are attached to the item before the planning is saved.
        for (int n = 0; n < 2; n++) {
            EtiqItemProdutoEmbalagem etiqueta = new EtiqItemProdutoEmbalagem();
            etiqueta.setItemPlanejamentoProdLinProd(item);
            etiqueta.setItemProdutoEmbalagem(caixa);
            etiqueta.setQuantidade(12.0);
            item.getEtiqItemProdutoEmbalagem().add(etiqueta);
        }
        PlanejamentoProdLinhaProd salvo = TelaCadastro.salvar(planejamento);
        // The labels' stored identifiers; min and max are taken because the list order is not
        // assumed to follow the ids.
        Long id1 = salvo.getItemplanProdLinProd().get(0).getEtiqItemProdutoEmbalagem().get(0).getIdentificador();
        Long id2 = salvo.getItemplanProdLinProd().get(0).getEtiqItemProdutoEmbalagem().get(1).getIdentificador();
        long primeira = Math.min(id1, id2);
        long ultima = Math.max(id1, id2);

        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            TelaCadastro.buscar(tela, salvo.getIdentificador());
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Imprimir Etiquetas");
            ImpresaoEtiqPlanejamentoPanel dialogo = janela(ImpresaoEtiqPlanejamentoPanel.class);
            ContatoLongTextField inicial = field(dialogo, "txtIdEtiqInicial");
            ContatoLongTextField fim = field(dialogo, "txtIdEtiqFinal");
            // The dialog is expected to open with the range from the first to the last label of
            // the planning.
            assertEquals(primeira, inicial.getLong());
            assertEquals(ultima, fim.getLong());

            onEdt(() -> {
                // A range that starts just after the last label, so none of this planning's labels
                // fall inside it.
                inicial.setLong(ultima + 1);
                fim.setLong(ultima + 9);
            });
            click(button(dialogo, "Imprimir"));
            // The dialog refuses with this message when the range matches no label.
            answer("Nenhuma etiqueta impressa de acordo com o intervalo informado!", JOptionPane.OK_OPTION);
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
