/*
 * Tests production orders of the production line on three screens: OS Industrialização sob
 * encomenda, which lays out orders from made-to-order grids received on third-party notes, the
 * multiple-event screen that records production of a sub-order, and the reader screen. Static
 * helpers create each test's records directly: a made-to-order grid, a supplier unit, a note, a
 * period, a route with its phase formulation, a formulation, and a saved order of one subdivision.
 * gradeSobEncomenda and periodo are also called by other tests in this package. Each test then
 * drives its screen through main, answers the expected dialogs, and checks what was stored by
 * querying after clearing the Hibernate session.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.FormulacaoFasesTpProdSped;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.EventoOSProdLinhaMultiplosFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdLinhaProdLeitorFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinIndSobEncFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production orders of the production line: the made-to-order grids received on third-party notes
 * turned into orders for a production period.
 */
@Order(31)
class PcpOrdemServicoProcessTest {

    /**
     * Day format used both to parse the base day of the notes and to compare the stored forecast
     * date with the period's end by day alone.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000; the L keeps the arithmetic in
     * long.
     */
    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    /**
     * Main window of the logged-in session, set by each test before toolbar or any state wait
     * reads it.
     */
    private MainFrame main;

    /**
     * A day of its own for the notes of one run (the orders are laid out from every note of the
     * days filtered), far from the days other tests use.
     */
    private static Date diaSemOutrasNotas() throws Exception {
        // Adds between 0 and 39,999 days to a fixed base day: nanoTime divided by 1000, taken
        // modulo 40000. For example, 123456789 microseconds gives 6789, so the notes are dated
        // 6789 days after the base.
        return new Date(DIA.parse("01/01/2040").getTime() + (System.nanoTime() / 1000 % 40000) * DIA_MS);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    static GradeCor gradeSobEncomenda(String nome) throws Exception {
        // One timestamp for all the records of this grid.
        Date hoje = new Date();
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("PC");
        unidade.setDescricao("Peca " + nome);
        unidade.setDataCadastro(hoje);
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        // Makes the product made to order; PcpOrdemProducaoLinhaProcessTest turns this off again
        // for its made-for-stock table.
        produto.setProdutoSobEncomenda((short) 1);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        // Each save returns the stored instance, which the next record refers to: unit, then
        // product, then product grid, then colour grid.
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        // The colour comes from the listing test's helper; the returned grid is what notes, routes
        // and orders here point at.
        grade.setCor(ManufaturaListagensSobEncomendaProcessTest.cor("Cor " + nome));
        return TelaCadastro.salvar(grade);
    }

    private static UnidadeFatFornecedor fornecedor(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        // The person gets an empty Complemento before it is saved.
        pessoa.setComplemento(new Complemento());
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setAtivo((short) 1);
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        // The billing unit shares the supplier's person; the saved order is expected to name that
        // person as its partner.
        unidade.setPessoa(pessoa);
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        return TelaCadastro.salvar(unidade);
    }

    private static NotaFiscalTerceiros nota(UnidadeFatFornecedor fornecedor, GradeCor grade, Date entrada, double quantidade) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(fornecedor);
        nota.setSerie("1");
        // Note number from nanoTime modulo 10^8, at most eight digits, so it fits the int the note
        // takes.
        nota.setNumeroNota((int) (System.nanoTime() % 100000000));
        // The entry date is the day that filtrar puts in both date fields, so this note is the one
        // laid out.
        nota.setDataEntrada(entrada);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(grade.getProdutoGrade().getProduto());
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setItemNotaTerceiros(item);
        g.setGradeCor(grade);
        // The grid line's quantity becomes the planned quantity of the order laid out for it, for
        // example 12 in the first test.
        g.setQuantidade(quantidade);
        item.getGrade().add(g);
        nota.getItemNotaTerceiros().add(item);
        return TelaCadastro.salvar(nota);
    }

    /**
     * An active period of the logged company between the two dates; the order is expected to take
     * its end as the forecast date.
     */
    static PeriodoProducao periodo(String descricao, Date inicio, Date fim) throws Exception {
        PeriodoProducao p = new PeriodoProducao();
        p.setDescricao(descricao);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setDataInicial(inicio);
        p.setDataFinal(fim);
        return TelaCadastro.salvar(p);
    }

    /**
     * A production route of the grid, principal and active, for SPED industrialization, and its
     * principal formulation.
     */
    private static RoteiroProducao roteiro(GradeCor grade, String marca) throws Exception {
        TipoProducaoSped industrializacao = new TipoProducaoSped();
        // The SPED production kind that the first test expects on the stored order.
        industrializacao.setCodigo(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value);
        industrializacao = TelaCadastro.salvar(industrializacao);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + marca);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        // Ties the route to the grid, so it is the grid's route when orders are laid out.
        RoteiroProducaoGrCor doRoteiro = new RoteiroProducaoGrCor();
        doRoteiro.setGradeCor(grade);
        doRoteiro.setRoteiroProducao(roteiro);
        roteiro.getRoteiroProducaoGrCor().add(doRoteiro);
        // The route is saved before the phase formulation, which refers to the stored route.
        roteiro = TelaCadastro.salvar(roteiro);
        FormulacaoFases fases = new FormulacaoFases();
        fases.setDescricao("Fases " + marca);
        fases.setEmpresa(StaticObjects.getLogedEmpresa());
        fases.setAtivo((short) 1);
        // A principal, active phase formulation of the route, carrying the SPED kind through its
        // FormulacaoFasesTpProdSped link.
        fases.setPrincipal((short) 1);
        fases.setDataCadastro(new Date());
        fases.setRoteiroProducao(roteiro);
        FormulacaoFasesTpProdSped tipo = new FormulacaoFasesTpProdSped();
        tipo.setFormulacaoFases(fases);
        tipo.setTipoProducaoSped(industrializacao);
        fases.getTiposProducaoSped().add(tipo);
        TelaCadastro.salvar(fases);
        // Returns the route saved earlier; the phase formulation is stored but not returned.
        return roteiro;
    }

    private static GradeFormulaProduto formulacao(GradeCor grade, String marca) throws Exception {
        // A principal formulation of the grid with no components; the first test expects the
        // laid-out order to take it.
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Formula " + marca);
        formula.setGradeCor(grade);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(new Date());
        return TelaCadastro.salvar(formula);
    }

    /**
     * Opens OS Industrialização sob encomenda, starts a new batch and presses Filtrar on the day
     * given, for the period given; returns the order laid out for the grid.
     */
    private OrdemServicoProdLinhaProd filtrar(Date dia, PeriodoProducao periodo, GradeCor grade) throws Exception {
        OrdemServicoProdLinIndSobEncFrame tela = (OrdemServicoProdLinIndSobEncFrame) UiTestSupport.openScreen(
                OrdemServicoProdLinIndSobEncFrame.class.getName());
        // Novo starts a new batch, and the wait holds until the screen reports state 2.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        ContatoTable ordens = field(tela, "tblGradeItemNotaTerceirosInd");
        // field throws the checked ReflectiveOperationException, so the lambda wraps it in
        // IllegalStateException.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            periodos.setSelectedItem(periodo);
        });
        // Confirms the combo took the period, which it does only if the period is among its items.
        assertEquals(periodo, periodos.getSelectedItem());
        click(field(tela, "btnFiltrar"));
        // Filtrar ends with the completion dialog, which is closed with OK before the table is
        // read.
        answer("Processo concluido", JOptionPane.OK_OPTION);
        List<OrdemServicoProdLinhaProd> geradas = ordens.getObjects();
        // The first order laid out for this grid; orElseThrow throws NoSuchElementException when
        // none was.
        return geradas.stream().filter(o -> grade.equals(o.getGradeCor())).findFirst().orElseThrow();
    }

    /**
     * OS Industrialização sob encomenda: Filtrar on the day a made-to-order product came in on a
     * supplier's note lays out one order for the period picked, of the quantity received, for the
     * supplier, on the product's principal route and formulation; saved, the order is stored so.
     */
    @Test
    void geraESalvaAsOrdensDasGradesSobEncomendaRecebidas() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        // Each test builds its own grid, route and formulation under a fresh mark.
        GradeCor grade = gradeSobEncomenda("Portao " + marca);
        RoteiroProducao roteiro = roteiro(grade, marca);
        GradeFormulaProduto formula = formulacao(grade, marca);
        UnidadeFatFornecedor fornecedor = fornecedor("Serralheria " + marca);
        Date entrada = diaSemOutrasNotas();
        // One note of 12 units of the grid on this test's own day.
        NotaFiscalTerceiros nota = nota(fornecedor, grade, entrada, 12.0);
        // The period runs from the entry day to 10 days later; the stored forecast date must fall
        // on that end day.
        Date fim = new Date(entrada.getTime() + 10 * DIA_MS);
        PeriodoProducao periodo = periodo("Periodo " + marca, entrada, fim);

        OrdemServicoProdLinhaProd os = filtrar(entrada, periodo, grade);
        // The laid-out order takes the note's 12 units and the grid's principal route and
        // formulation; its service description names the product.
        assertEquals(12.0, os.getQuantidadePrevProd());
        assertEquals(roteiro, os.getRoteiroProducao());
        assertEquals(formula, os.getGradeFormulaProduto());
        assertTrue(os.getDescricaoServico().contains("Portao " + marca), os.getDescricaoServico());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||: the wait ends on state 0 with no save running, on a dialog, or
        // on a new message, and the checks after it tell these apart.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the orders to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // Clearing the Hibernate session makes the search read what was stored.
        CoreBdUtil.getInstance().getSession().clear();
        // Orders of this grid ordered by identifier; exactly one is expected.
        List<OrdemServicoProdLinhaProd> salvas = (List<OrdemServicoProdLinhaProd>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(OrdemServicoProdLinhaProd.class),
                "gradeCor", grade, 0, "identificador", true);
        assertEquals(1, salvas.size());
        OrdemServicoProdLinhaProd salva = salvas.get(0);
        assertEquals(12.0, salva.getQuantidadePrevProd());
        assertEquals(periodo.getIdentificador(), salva.getPeriodoProducao().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        // Compared as dd/MM/yyyy text, so only the day counts, not the time.
        assertEquals(DIA.format(fim), DIA.format(salva.getDataPrevisao()));
        assertEquals(fornecedor.getPessoa().getIdentificador(), salva.getPessoaParceiro().getIdentificador());
        assertEquals(roteiro.getIdentificador(), salva.getRoteiroProducao().getIdentificador());
        assertEquals(formula.getIdentificador(), salva.getGradeFormulaProduto().getIdentificador());
        assertEquals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value, salva.getTipoProducaoSped().getCodigo());
        // The order keeps the note grid line it came from, traced back to this test's note.
        assertEquals(nota.getIdentificador(), salva.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * A made-to-order product without a production route: its order is laid out, and saving is
     * refused with the screen's own message; nothing is stored.
     */
    @Test
    void recusaOrdemSemRoteiroDeProducao() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        GradeCor grade = gradeSobEncomenda("Grade " + marca);
        // The grid has a formulation but no route, so its laid-out order has none.
        formulacao(grade, marca);
        Date entrada = diaSemOutrasNotas();
        nota(fornecedor("Caldeiraria " + marca), grade, entrada, 5.0);
        // A one-day period, both ends on the entry day.
        PeriodoProducao periodo = periodo("Periodo " + marca, entrada, entrada);

        OrdemServicoProdLinhaProd os = filtrar(entrada, periodo, grade);
        assertNull(os.getRoteiroProducao());
        toolbar("Salvar");
        // Saving is refused with this message, and the screen stays in state 2 with nothing stored
        // for the grid.
        answer("Existem OS's sem roteiros de produção.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(OrdemServicoProdLinhaProd.class),
                "gradeCor", grade, 0, "identificador", true).size());
        // Cancelling asks for confirmation; YES drops the batch, and the wait holds until state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the orders to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * A line order of one subdivision, on a route whose one active phase is made in a cell that
     * reports its production into a stock centre; the order saved as the program saves its orders,
     * which gives it the company's next code.
     */
    static SubdivisaoOSProdLinhaProd subOS(GradeCor grade, String marca, double quantidade) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Expedicao " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        // Both kinds on the stock centre are set to 0 before saving.
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        centro = TelaCadastro.salvar(centro);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Solda " + marca);
        celula.setAtivo((short) 1);
        celula.setEmpresa(StaticObjects.getLogedEmpresa());
        celula.setDataCadastro(new Date());
        CelulaProdCentroEstoque comunicar = new CelulaProdCentroEstoque();
        comunicar.setCelulaProdutiva(celula);
        comunicar.setCentroEstoque(centro);
        // The cell reports its production into this centre; the recording test expects the
        // notice's grid line in it.
        comunicar.setUtilizarCom((short) 1);
        celula.getCentroEstoque().add(comunicar);
        celula = TelaCadastro.salvar(celula);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + marca);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        FaseProdutiva fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setCelulaProdutiva(celula);
        fase.setAtivo((short) 1);
        fase.setNumeroOrdem((short) 1);
        // The single phase: number 1, active, 10 an hour, in the cell above.
        fase.setQtdePorHora(10.0);
        roteiro.getFasesProdutivas().add(fase);
        roteiro = TelaCadastro.salvar(roteiro);
        LoteFabricacao lote = new LoteFabricacao();
        // The lot is named "L" followed by the mark; the recording test expects the notice to
        // carry it.
        lote.setLoteFabricacao("L" + marca);
        lote.setProduto(grade.getProdutoGrade().getProduto());
        lote.setDataFabricacao(new Date());
        lote = TelaCadastro.salvar(lote);
        // A principal formulation with no components, set on both the order and its subdivision.
        GradeFormulaProduto formula = formulacao(grade, marca);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(new Date());
        os.setGradeCor(grade);
        os.setRoteiroProducao(roteiro);
        os.setGradeFormulaProduto(formula);
        os.setQuantidadePrevProd(quantidade);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        // The only subdivision, number 1, of the whole quantity, with the order's route,
        // formulation and lot.
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Soldar " + marca);
        sub.setGradeCor(grade);
        sub.setRoteiroProducao(roteiro);
        sub.setGradeFormulaProduto(formula);
        sub.setLoteFabricacao(lote);
        sub.setQuantidadePrevista(quantidade);
        os.getSubDivisoesOS().add(sub);
        // Saved through the order DAO rather than TelaCadastro.salvar; the tests then read the
        // code from the returned order.
        os = CoreService.simpleSave(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), os);
        // The subdivision of the saved order, whose order code the tests type on the screens.
        return os.getSubDivisoesOS().get(0);
    }

    /**
     * Evento OS Prod. Linha (múltiplos): the line order and subdivision typed and added, then
     * saved: the subdivision gets a production event of the batch's type, shift and
     * classification, whose production notice brings the quantity made of the grid into the
     * cell's stock centre, on the subdivision's lot; the sub-OS row's "Ver Evento Gerado" shows
     * the event with the two equipment of its phase it worked with.
     */
    @Test
    void apontaOEventoDeProducaoDaSubOS() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        GradeCor grade = gradeSobEncomenda("Grelha " + marca);
        // A one-subdivision order of 8 units; its code is what the screen is given.
        SubdivisaoOSProdLinhaProd sub = subOS(grade, marca, 8.0);
        long codigo = sub.getOrdemServicoProdLinhaProd().getCodigo();
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + marca);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        turno.setDataCadastro(new Date());
        // Shift, event type and classification are saved directly, and the stored instances are
        // the ones chosen in the combos.
        TurnoDeTrabalho turnoSalvo = TelaCadastro.salvar(turno);
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Producao " + marca);
        TipoEvento tipoSalvo = TelaCadastro.salvar(tipo);
        ClassificacaoEvtOsPCP classificacao = new ClassificacaoEvtOsPCP();
        classificacao.setDescricao("NORMAL " + marca);
        classificacao.setAtivo((short) 1);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(new Date());
        ClassificacaoEvtOsPCP classificacaoSalva = TelaCadastro.salvar(classificacao);

        EventoOSProdLinhaMultiplosFrame tela = (EventoOSProdLinhaMultiplosFrame) UiTestSupport.openScreen(
                EventoOSProdLinhaMultiplosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable grupos = field(tela, "tblApontamentosGerados");
        // Fills the batch header, types the order code and subdivision 1 and presses Ok, all on
        // the event thread; field's checked exception is wrapped.
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTurnoDeTrabalho")).setSelectedItem(turnoSalvo);
                ((ContatoComboBox) field(tela, "cmbTipoEvento")).setSelectedItem(tipoSalvo);
                ((ContatoComboBox) field(tela, "cmbClassificacaoEvento")).setSelectedItem(classificacaoSalva);
                ((ContatoLongTextField) field(tela, "txtOS")).setLong(codigo);
                ((ContatoShortTextField) field(tela, "txtSubOS")).setShort((short) 1);
                ((ContatoButton) field(tela, "btnOk")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, grupos.getObjects().size(), () -> "added: " + otherMessages);
        // The group row is of the grid, totalling the subdivision's 8 units.
        EventoOSProdLinMultGC grupo = (EventoOSProdLinMultGC) grupos.getObjects().get(0);
        assertEquals(grade, grupo.getGradeCor());
        assertEquals(8.0, grupo.getQuantidadeTotal());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the events to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        // Events of the subdivision, ordered by identifier; one is expected, with the type, shift
        // and classification chosen.
        List<EventoOsProducaoLinhaProd> eventos = (List<EventoOsProducaoLinhaProd>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(EventoOsProducaoLinhaProd.class), "subdivisaoOSProd", sub, 0, "identificador", true);
        assertEquals(1, eventos.size());
        EventoOsProducaoLinhaProd evento = eventos.get(0);
        assertEquals(tipoSalvo.getIdentificador(), evento.getTipoEvento().getIdentificador());
        assertEquals(turnoSalvo.getIdentificador(), evento.getTurnoDeTrabalho().getIdentificador());
        assertEquals(classificacaoSalva.getIdentificador(), evento.getClassificacaoEvento().getIdentificador());
        // First line of the event's production notice: the grid, 8 units, the cell's centre and
        // the subdivision's lot.
        ItemComunicadoProducao feito = evento.getComunicadoProducao().getItemComunicadoProducao().get(0);
        GradeItemComunicadoProducao pecas = feito.getGradeItemComunicadoProducao().get(0);
        assertEquals(grade.getIdentificador(), pecas.getGradeCor().getIdentificador());
        assertEquals(8.0, pecas.getQuantidade());
        assertEquals("Expedicao " + marca, pecas.getCentroEstoque().getDescricao());
        assertEquals("L" + marca, pecas.getLoteFabricacao().getLoteFabricacao());

        // The route's only phase, to which two pieces of equipment are now attached.
        FaseProdutiva fase = sub.getRoteiroProducao().getFasesProdutivas().get(0);
        // Two pieces of equipment, i 0 and 1, with codes "SD0" and "SD1" followed by the mark;
        // each is tied to the phase's cell, then to the phase, then to the event.
        for (int i = 0; i < 2; i++) {
            Equipamento equipamento = new Equipamento();
            equipamento.setCodigo("SD" + i + marca);
            equipamento.setNome("Soldadora " + i + " " + marca);
            equipamento.setAtivo((short) 1);
            equipamento.setEmpresa(StaticObjects.getLogedEmpresa());
            CelulaProdutivaEquipamento daCelula = new CelulaProdutivaEquipamento();
            daCelula.setEquipamento(TelaCadastro.salvar(equipamento));
            daCelula.setCelulaProdutiva(fase.getCelulaProdutiva());
            daCelula.setAtivo((short) 1);
            FaseProdutivaEquip daFase = new FaseProdutivaEquip();
            daFase.setCelProdutivaEquip(TelaCadastro.salvar(daCelula));
            daFase.setFaseProdutiva(fase);
            daFase.setAtivo((short) 1);
            EventoOsProdLinProdEquip doEvento = new EventoOsProdLinProdEquip();
            doEvento.setFaseProdutivaEquip(TelaCadastro.salvar(daFase));
            evento.getEquipamentos().add(doEvento);
        }
        // The event is saved directly with its two equipment links, outside the screen.
        TelaCadastro.salvar(evento);
        CoreBdUtil.getInstance().getSession().clear();
        // Clears the session and reloads the screen's current event by the identifier read through
        // PropertyUtils, so the screen shows the event with its new equipment.
        TelaCadastro.buscar(tela, (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador"));
        ContatoTable subOS = field(tela, "tblSubOS");
        // Selecting the group row fills the sub-OS table; the wait expects one row.
        TelaCadastro.preencher(() -> grupos.setSelectRows(0, 1));
        waitUntil(() -> subOS.getRowCount() == 1, "the group's sub-OS");
        // Selects the sub-OS row and sends one right-button click at (5, 5) straight to each of
        // the table's mouse listeners, which open the row's popup.
        TelaCadastro.preencher(() -> {
            subOS.setSelectRows(0, 1);
            for (java.awt.event.MouseListener l : subOS.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(subOS, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3));
            }
        });
        // The popup is found by polling, since it opens after the listeners run.
        waitUntil(() -> verEvento() != null, "the sub-OS popup");
        JMenuItem ver = verEvento();
        // The click goes through invokeLater so the test thread can keep polling for the event
        // dialog while the item's action runs.
        SwingUtilities.invokeLater(ver::doClick);
        waitUntil(() -> eventoMostrado() != null || messageDialog() != null, "the generated event shown");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The dialog holding the event frame is kept so it can be disposed at the end.
        Window dialogo = SwingUtilities.getWindowAncestor(eventoMostrado());
        ContatoTable equipamentos = field(eventoMostrado(), "tblEquipamentos");
        assertEquals(2, equipamentos.getRowCount());
        // read on the event thread, as the table's cells are: the rows' lazy members load in its session
        java.util.Set<Object> nomes = new java.util.HashSet<>();
        // Both names are read on the event thread, where the existing comment explains the table's
        // cells load.
        onEdt(() -> {
            nomes.add(equipamentos.getModel().getValueAt(0, 2));
            nomes.add(equipamentos.getModel().getValueAt(1, 2));
        });
        // Compared as a set, so the order of the two rows does not matter.
        assertEquals(java.util.Set.of("Soldadora 0 " + marca, "Soldadora 1 " + marca), nomes);
        onEdt(dialogo::dispose);
        onEdt(main::closeScreen);
    }

    /**
     * Searches every showing window for a showing menu item titled "Ver Evento Gerado"; returns
     * null while none is open, which keeps the wait polling.
     */
    private static JMenuItem verEvento() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JMenuItem item = UiTestSupport.find(w, JMenuItem.class, i -> "Ver Evento Gerado".equals(i.getText()) && i.isShowing());
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Looks only in showing dialogs and returns the first EventoOsProdLinhaProdFrame found, or
     * null while none is shown.
     */
    private static EventoOsProdLinhaProdFrame eventoMostrado() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.JDialog) {
                EventoOsProdLinhaProdFrame frame = UiTestSupport.find(w, EventoOsProdLinhaProdFrame.class, f -> true);
                if (frame != null) {
                    return frame;
                }
            }
        }
        return null;
    }

    /**
     * A subdivision already closed, typed on Evento OS Prod. Linha (múltiplos), is not added: the
     * screen names it as closed, and with nothing added the save is refused with its own message.
     */
    @Test
    void recusaSubOSJaFechada() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        SubdivisaoOSProdLinhaProd sub = subOS(gradeSobEncomenda("Tampa " + marca), marca, 3.0);
        long codigo = sub.getOrdemServicoProdLinhaProd().getCodigo();
        // A closing date marks the subdivision closed; it is saved before the screen looks it up.
        sub.setDataFechamento(new Date());
        TelaCadastro.salvar(sub);

        EventoOSProdLinhaMultiplosFrame tela = (EventoOSProdLinhaMultiplosFrame) UiTestSupport.openScreen(
                EventoOSProdLinhaMultiplosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable grupos = field(tela, "tblApontamentosGerados");
        ContatoLongTextField os = field(tela, "txtOS");
        ContatoShortTextField nr = field(tela, "txtSubOS");
        onEdt(() -> {
            os.setLong(codigo);
            nr.setShort((short) 1);
        });
        // Ok is pressed after the code and number are typed. The screen answers with the code, a
        // hyphen and the number: code 57 gives "57-1 já fechada.".
        click(field(tela, "btnOk"));
        answer(codigo + "-1 já fechada.", JOptionPane.OK_OPTION);
        // Nothing was added, so saving is refused with its own message, and the screen stays in
        // state 2.
        assertEquals(0, grupos.getObjects().size());
        toolbar("Salvar");
        answer("Informe ao menos um item.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Cancelling with YES drops the batch, and the wait holds until state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the batch to be dropped");
        onEdt(main::closeScreen);
    }

    private static void enter(ContatoTextField codigo, String texto) throws Exception {
        // The text is set on the event thread, then an Enter key release is queued with
        // invokeLater, so a dialog the screen opens in reply does not hold the test thread, which
        // goes on to answer it.
        onEdt(() -> codigo.setText(texto));
        SwingUtilities.invokeLater(() -> codigo.dispatchEvent(new KeyEvent(codigo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    }

    /**
     * Evento OS Prod. Linha (leitor), which opens on a new event: the code/subcode of a closed
     * subdivision is refused with the screen's message; that of an open one is taken and the
     * reader asks for the event type, listing the types.
     */
    @Test
    void leitorRecusaSubOSFechadaEAceitaAberta() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        SubdivisaoOSProdLinhaProd sub = subOS(gradeSobEncomenda("Aro " + marca), marca, 3.0);
        // The code of the subdivision closed below; the reader must refuse it.
        long fechada = sub.getOrdemServicoProdLinhaProd().getCodigo();
        sub.setDataFechamento(new Date());
        TelaCadastro.salvar(sub);
        // Stock centres and cells are unique by description: the second order names its own.
        long aberta = subOS(gradeSobEncomenda("Raio " + marca), marca + "b", 4.0).getOrdemServicoProdLinhaProd().getCodigo();
        // The reader opens only with a work shift of the company (its event panel lists them).
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno leitor " + marca);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        turno.setDataCadastro(new Date());
        TelaCadastro.salvar(turno);
        ClassificacaoEvtOsPCP classificacao = new ClassificacaoEvtOsPCP();
        classificacao.setDescricao("LEITOR " + marca);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The classification is saved for the company before the reader opens.
        TelaCadastro.salvar(classificacao);
        TipoEvento setup = new TipoEvento();
        setup.setDescricao("Setup " + marca);
        // The saved setup type is kept because its identifier appears in the listed line that the
        // test waits for.
        setup = TelaCadastro.salvar(setup);
        TipoEvento producao = new TipoEvento();
        producao.setDescricao("Producao " + marca);
        TelaCadastro.salvar(producao);

        EvtOSProdLinhaProdLeitorFrame tela = (EvtOSProdLinhaProdLeitorFrame) UiTestSupport.openScreen(
                EvtOSProdLinhaProdLeitorFrame.class.getName());
        // The reader starts a new event as it is shown.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField codigo = field(tela, "txtCodigo");
        JLabel pergunta = field(tela, "lblDescricao");
        JTextComponent lista = field(tela, "txtDescricao");
        // Code and subcode as "code/1", for example "57/1"; the refusal is answered, and the
        // prompt goes back to asking for a code.
        enter(codigo, fechada + "/1");
        answer("OS ja fechada.", JOptionPane.OK_OPTION);
        assertEquals("Informe o codigo de barras ou codigo/subcodigo da OS!", pergunta.getText());
        enter(codigo, aberta + "/1");
        // the question shows before the list of types is written under it
        String tipo = setup.getIdentificador() + "-Setup " + marca;
        waitUntil(() -> "Informe o tipo de evento.".equals(pergunta.getText()) && lista.getText().contains(tipo), "the event types to be listed");
        // Cancelling with YES drops the new event, and the wait holds until state 0 before the
        // screen is closed.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the event to be dropped");
        onEdt(main::closeScreen);
    }
}
