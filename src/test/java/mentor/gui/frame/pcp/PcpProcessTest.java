/*
 * End-to-end tests of the production planning screens, each logging in through UiTestSupport,
 * building its own records with TelaCadastro.salvar and then driving a real screen on the event
 * thread. Tests that save through a screen follow one order: press Novo, wait for insert state 2,
 * fill fields, press Salvar, wait for state 0 with no save running, and fail on any error dialog
 * or new entry in otherMessages. They then clear the session and reload the record by its
 * identifier to check what was stored. Report tests pick the on-screen print option, press OK, and
 * read the texts of the JasperViewer that opens. A nine-digit mark taken from System.nanoTime goes
 * into the descriptions and codes, so a search or a listing matches only this run's records.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConfModeloFichaTecnicaProduto;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProjetoPCP;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Window;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.pcp.celulaprodutiva.CelulaProdutivaFrame;
import mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.ConfModeloFichaTecnicaProdutoFrame;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.PlanejTempoTrabalhoPCPFrame;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar.InformarTempoPadraoFrame;
import mentor.gui.frame.pcp.projetopcp.ProjetoPCPFrame;
import mentor.gui.frame.pcp.relatorios.ListagemComposicaoProdutosFrame;
import mentor.gui.frame.pcp.relatorios.ListagemLotesProdutoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoProdFrame;
import mentor.gui.frame.pcp.reprocessamentoeventosproducao.ReprocessamentoEventosProducaoFrame;
import mentor.service.impl.RelatorioService;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production: the made-to-order events of a period costed again, each piece made costing the
 * materials its requisitions took over the quantity made.
 */
@Order(30)
class PcpProcessTest {

    /**
     * Builds one material line of a requisition item: the quantity taken and its unit value,
     * linked back to the item so the line is saved with it.
     */
    private static GradeItemRequisicao material(ItemRequisicao item, double quantidade, double valorUnitario) {
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(item);
        g.setQuantidade(quantidade);
        g.setValorUnitario(valorUnitario);
        return g;
    }

    /**
     * The cost expected is the total value of the requisition's material lines over the pieces
     * made: 4 x 25 + 2 x 10 = 120, and 120 / 40 = 3.0 per piece. The reprocessing writes that
     * value onto the production line.
     */
    @Test
    void costsTheMadeToOrderEventsOfAPeriod() throws Exception {
        UiTestSupport.loggedIn();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Requisicao requisicao = new Requisicao();
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(requisicao);
        // Both material lines sit on one requisition item, so both go into the same 120 total.
        item.getGradeItemRequisicao().add(material(item, 4.0, 25.0));
        item.getGradeItemRequisicao().add(material(item, 2.0, 10.0));
        requisicao.getItensRequisicao().add(item);
        ItemComunicadoProducao feito = new ItemComunicadoProducao();
        // The reference total and the single piece line both hold 40, so the per-piece divisor is
        // 40 whichever of the two the costing reads.
        feito.setQuantidadeTotalRef(40.0);
        feito.getRequisicoes().add(requisicao);
        GradeItemComunicadoProducao pecas = new GradeItemComunicadoProducao();
        pecas.setItemComunicadoProducao(feito);
        pecas.setQuantidade(40.0);
        feito.getGradeItemComunicadoProducao().add(pecas);
        // The saved instance is kept because its identifier is needed to reload the line after
        // processing.
        feito = TelaCadastro.salvar(feito);
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        // 14/02/2024 falls inside the 01/02/2024 to 29/02/2024 range set on the screen below. 2024
        // is a leap year, so 29/02 parses as a real day.
        evento.setDataFechamento(data.parse("14/02/2024"));
        evento = TelaCadastro.salvar(evento);
        ItemEventoOsProdSobEnc apontamento = new ItemEventoOsProdSobEnc();
        // The entry ties the closed event to the production line, and through that line to the
        // requisition whose materials are costed.
        apontamento.setEventoOSProdSobEnc(evento);
        apontamento.setItemComunicadoProducao(feito);
        TelaCadastro.salvar(apontamento);

        ReprocessamentoEventosProducaoFrame tela = (ReprocessamentoEventosProducaoFrame) UiTestSupport.openScreen(
                ReprocessamentoEventosProducaoFrame.class.getName());
        // The date fields are set on the event thread, and checked exceptions are rethrown
        // unchecked because the lambda cannot throw them.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicialEncomenda")).setCurrentDate(data.parse("01/02/2024"));
                ((ContatoDateTextField) field(tela, "txtDataFinalEncomenda")).setCurrentDate(data.parse("29/02/2024"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnProcessar1"));
        // Processing first asks for confirmation, answered Yes, and then reports that it is done,
        // answered OK. The test waits for these dialogs in this order.
        UiTestSupport.answer("Este processamento deve demorar", JOptionPane.YES_OPTION);
        UiTestSupport.answer("Processamento concluído", JOptionPane.OK_OPTION);

        // The session is emptied before the lookup, so the line is read as stored by the
        // processing and not returned from objects already held in the session.
        CoreBdUtil.getInstance().getSession().clear();
        ItemComunicadoProducao lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ItemComunicadoProducao.class), feito.getIdentificador());
        // The first and only piece line of the production item holds the computed unit value, 120
        // / 40 = 3.0.
        assertEquals(3.0, lido.getGradeItemComunicadoProducao().get(0).getValorUnitario());
    }

    /**
     * Célula Produtiva: a new cell described, with its hourly cost and a stock centre picked and
     * ticked as the one its production is reported into, saved: the cell is stored for the
     * company with that centre and flag.
     */
    @Test
    void salvaCelulaProdutivaComCentroDeEstoque() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The mark keeps the centre and cell descriptions unique for this run.
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Acabados " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        // The centre is saved ahead of the screen so the cell can reference an existing record.
        CentroEstoque salvo = TelaCadastro.salvar(centro);

        CelulaProdutivaFrame tela = (CelulaProdutivaFrame) UiTestSupport.openScreen(CelulaProdutivaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is the screen's insert mode; fields are filled only after the screen reaches it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable centros = field(tela, "tblCentroEstoque");
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoDoubleTextField custoHora = field(tela, "txtValorCustoHora");
        onEdt(() -> {
            descricao.setText("Pintura " + marca);
            custoHora.setDouble(85.5);
            // as the stock centre search adds the centre picked
            CelulaProdCentroEstoque linha = new CelulaProdCentroEstoque();
            linha.setCentroEstoque(salvo);
            centros.addRow(linha);
            // Column 5 of the first row is the tick the test expects to be stored as utilizarCom =
            // 1.
            centros.getModel().setValueAt(Boolean.TRUE, 0, 5);
        });
        // The message count is taken before saving, so any message added during the save shows up
        // as a higher count.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends on whichever comes first: the screen back in state 0 with no save running,
        // an error dialog, or a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the cell to be saved");
        if (messageDialog() != null) {
            // An error dialog is closed with OK, and the answer is used as the failure text.
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        // A warning raised instead of a dialog also means the save was refused; the lambda builds
        // the message only on failure.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // The identifier comes from the object the screen holds after saving, since the cell was
        // created through the screen.
        Long id = ((CelulaProdutiva) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        CelulaProdutiva lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(CelulaProdutiva.class), id);
        assertEquals("Pintura " + marca, lida.getDescricao());
        assertEquals(85.5, lida.getValorCustoHora());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lida.getEmpresa().getIdentificador());
        // Exactly one centre line is expected, the one added above, pointing at the saved centre
        // and carrying flag 1.
        assertEquals(1, lida.getCentroEstoque().size());
        assertEquals(salvo.getIdentificador(), lida.getCentroEstoque().get(0).getCentroEstoque().getIdentificador());
        assertEquals((short) 1, lida.getCentroEstoque().get(0).getUtilizarCom());
        onEdt(main::closeScreen);
    }

    /**
     * Saves an active product of the logged company with the given name, and returns the saved
     * instance for use as a reference.
     */
    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        return TelaCadastro.salvar(produto);
    }

    /**
     * Saves a manufacture lot for the product. Both dates are given as dd/MM/yyyy strings, and the
     * report is expected to print them back in that form.
     */
    private static LoteFabricacao lote(Produto produto, String codigo, String fabricacao, String validade) throws Exception {
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao(codigo);
        lote.setProduto(produto);
        lote.setDataFabricacao(data.parse(fabricacao));
        lote.setDataValidade(data.parse(validade));
        return TelaCadastro.salvar(lote);
    }

    /**
     * Listagem Lotes Produto filtered on one product, printed to the screen: its lots are listed
     * with their manufacture and expiry dates, and a lot of another product is not.
     */
    @Test
    void listaOsLotesDoProdutoFiltrado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Produto tinta = produto("Tinta " + marca);
        // Two lots of one product and one lot of another, all under this run's mark. The filter
        // must keep the first two and drop the third.
        lote(tinta, "TA" + marca, "03/05/2029", "03/05/2031");
        lote(tinta, "TB" + marca, "10/05/2029", "10/05/2031");
        lote(produto("Verniz " + marca), "VA" + marca, "03/05/2029", "03/05/2031");

        ListagemLotesProdutoFrame tela = (ListagemLotesProdutoFrame) UiTestSupport.openScreen(ListagemLotesProdutoFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarProduto")).doClick();
                RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
                produtos.getPnlInicial().setAndShowCurrentObject(tinta);
                produtos.getPnlFinal().setAndShowCurrentObject(tinta);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Selects the VISUALIZAR option of the print combo. If several items matched, the last
            // one would stay selected.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // The wait ends on the viewer opening, an error dialog, or a new message. The assertion
        // that follows fails when a dialog appeared.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        // The texts are read before the viewer and screen are closed; the checks run on that list
        // afterwards.
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        // Lot TA is expected before TB. TA's index must be above 0 because the product name is
        // read from the text just before it.
        int a = textos.indexOf("TA" + marca);
        int b = textos.indexOf("TB" + marca);
        assertTrue(a > 0 && b > a, () -> textos.toString());
        assertEquals("Tinta " + marca, textos.get(a - 1));
        // The two texts after TA's code are its manufacture and expiry dates, in that order.
        assertEquals(List.of("03/05/2029", "03/05/2031"), textos.subList(a + 1, a + 3));
        assertFalse(textos.contains("VA" + marca), () -> textos.toString());
    }

    /**
     * Saves a service order of the logged company with the given description, emission day and
     * status. The code is taken from nanoTime so each order gets its own.
     */
    private static void ordem(String descricao, Date emissao, short status) throws Exception {
        OrdemServico os = new OrdemServico();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setDescricaoServico(descricao);
        os.setDataEmissao(emissao);
        os.setDataCadastro(new Date());
        os.setStatus(status);
        TelaCadastro.salvar(os);
    }

    /**
     * Prints the order listing for a single day, setting start and end to the same date, with the
     * radio button of the given field name selected. Returns the texts shown, after closing the
     * viewer.
     */
    private static List<String> imprimirOrdens(ListagemOrdemServicoProdFrame tela, Date dia, String tipo) throws Exception {
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((JRadioButton) field(tela, tipo)).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        return textos;
    }

    /**
     * Listagem Ordem Servico Prod of one day: "Abertas" lists the open order of the day and not
     * the closed or cancelled ones; "Todas" lists the three.
     */
    @Test
    void listaAsOrdensDeServicoAbertasOuTodas() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        // A fixed day is used so the listing can be limited to it; the three orders below all
        // carry it.
        Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("21/08/2034");
        // Statuses 0, 1 and 2 go to the open, cancelled and closed orders. Only status 0 is
        // expected under the open filter.
        ordem("Trocar rolamento " + marca, dia, (short) 0);
        ordem("Cancelada " + marca, dia, (short) 1);
        ordem("Fechada " + marca, dia, (short) 2);

        ListagemOrdemServicoProdFrame tela = (ListagemOrdemServicoProdFrame) UiTestSupport.openScreen(ListagemOrdemServicoProdFrame.class.getName());
        List<String> abertas = imprimirOrdens(tela, dia, "rdbAbertas");
        assertTrue(abertas.contains("Trocar rolamento " + marca), () -> abertas.toString());
        assertFalse(abertas.contains("Cancelada " + marca), () -> abertas.toString());
        assertFalse(abertas.contains("Fechada " + marca), () -> abertas.toString());
        // the print panel ignores a click within 3 seconds of the last
        Thread.sleep(3100);
        // The second print uses the same screen, so it also goes through the same panel's OK
        // button.
        List<String> todas = imprimirOrdens(tela, dia, "rdbTodas");
        onEdt(main::closeScreen);
        assertTrue(todas.containsAll(List.of("Trocar rolamento " + marca, "Cancelada " + marca, "Fechada " + marca)), () -> todas.toString());
        // The day is expected in the listing in dd/MM/yyyy form, as the emission date of the
        // orders.
        assertTrue(todas.contains("21/08/2034"), () -> todas.toString());
    }

    /**
     * Formulas and their items refer to a GradeCor, not to the product itself. This saves a
     * product grade for the product and an active GradeCor on it, and returns the GradeCor.
     */
    private static GradeCor grade(Produto produto) throws Exception {
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Listagem Composicao Produtos filtered on one product, printed to the screen: its active
     * formulation is listed with each component and the quantity it takes.
     */
    @Test
    void listaAComposicaoDoProduto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Produto cadeira = produto("Cadeira " + marca);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Montagem " + marca);
        formula.setGradeCor(grade(cadeira));
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        // The formula is marked active and main, the state the listing is expected to show.
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(new Date());
        ItemGradeFormulaProduto parafuso = new ItemGradeFormulaProduto();
        parafuso.setGradeFormulaProduto(formula);
        parafuso.setGradeCor(grade(produto("Parafuso " + marca)));
        // Each component line holds the quantity the product takes, 12 and 1.5, which the report
        // is expected to print after that component's name.
        parafuso.setQuantidade(12.0);
        formula.getItemGradeFormulaProduto().add(parafuso);
        ItemGradeFormulaProduto assento = new ItemGradeFormulaProduto();
        assento.setGradeFormulaProduto(formula);
        assento.setGradeCor(grade(produto("Assento " + marca)));
        assento.setQuantidade(1.5);
        formula.getItemGradeFormulaProduto().add(assento);
        TelaCadastro.salvar(formula);

        ListagemComposicaoProdutosFrame tela = (ListagemComposicaoProdutosFrame) UiTestSupport.openScreen(ListagemComposicaoProdutosFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkProduto")).doClick();
                ((ContatoLongTextField) field(tela, "txtProdutoInicial")).setLong(cadeira.getIdentificador());
                ((ContatoLongTextField) field(tela, "txtProdutoFinal")).setLong(cadeira.getIdentificador());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Cadeira " + marca), () -> textos.toString());
        assertTrue(textos.contains("Montagem " + marca), () -> textos.toString());
        // Assento is expected to print before Parafuso. Each quantity is then sought in that
        // component's slice of the texts: 1.5 between the two names, and 12 after Parafuso.
        int a = textos.indexOf("Assento " + marca);
        int p = textos.indexOf("Parafuso " + marca);
        assertTrue(a > 0 && p > a, () -> textos.toString());
        // The pattern uses the JVM's default locale, so 1.5 becomes "1.50" with English symbols or
        // "1,50" with Brazilian Portuguese ones. The check thus matches the listing only when both
        // use the same separators.
        DecimalFormat num = new DecimalFormat("#,##0.00");
        assertTrue(textos.subList(a, p).contains(num.format(1.5)), () -> textos.toString());
        assertTrue(textos.subList(p, textos.size()).contains(num.format(12)), () -> textos.toString());
    }

    /**
     * Planejamento Tempo Trabalho PCP: a month's plan, "Informar Tempo" answered with Monday to
     * Friday, 08:00 to 12:00, productive; the plan gets each weekday of the month with that time
     * range and its 4 hours, the month's total, and is stored so; the first day's range, picked on
     * the calendar, ended at 13:00 in the time table, gives that day 5 hours.
     */
    @Test
    void planejaOsDiasDeTrabalhoDoMes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        PlanejTempoTrabalhoPCPFrame tela = (PlanejTempoTrabalhoPCPFrame) UiTestSupport.openScreen(PlanejTempoTrabalhoPCPFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // Setting the period to 01/02/2035 makes February 2035 the month the plan covers.
        ContatoPeriodTextField periodo = field(tela, "txtPeriodo");
        onEdt(() -> {
            descricao.setText("Fevereiro " + marca);
            try {
                periodo.setPeriod(data.parse("01/02/2035"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // the period left as a user leaves it: the screen empties the day list for a new period
            // there, which a focus change arriving later would otherwise do after the days are made
            for (java.awt.event.FocusListener l : periodo.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(periodo, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        // The button opens a separate window for the default times. It is found among the showing
        // windows, since the test has no reference to it.
        click(field(tela, "btnInformarTempoGeral"));
        AtomicReference<InformarTempoPadraoFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof InformarTempoPadraoFrame && w.isShowing())
                    .findFirst().ifPresent(w -> dialogo.set((InformarTempoPadraoFrame) w));
            return dialogo.get() != null;
        }, "the time dialog");
        InformarTempoPadraoFrame tempo = dialogo.get();
        onEdt(() -> {
            try {
                // Monday to Friday are ticked, together with the flag marking the time as
                // productive. The test later expects that flag stored as tipoTempo 1.
                for (String dia : List.of("chcSegunda", "chcTerca", "chcQuarta", "chcQuinta", "chcSexta", "chcHorarioProdutivo")) {
                    ((ContatoCheckBox) field(tempo, dia)).setSelected(true);
                }
                for (String[] hora : new String[][]{{"txtHoraInicio", "08:00"}, {"txtHoraTermino", "12:00"}}) {
                    ContatoTimeTextField t = field(tempo, hora[0]);
                    t.setText(hora[1]);
                    // setText alone leaves a formatted field's value unchanged. commitEdit makes
                    // the typed time the value the dialog reads, and can throw the ParseException
                    // caught below.
                    t.commitEdit();
                }
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tempo, "btnConfirmar"));
        ContatoDoubleTextField total = field(tela, "txtTotalHorasTrab");
        // February 2035 has 28 days and starts on a Thursday, so it holds exactly four of each
        // weekday. That gives 20 weekdays x 4 hours (08:00 to 12:00) = 80.
        waitUntil(() -> !tempo.isShowing() && Double.valueOf(80.0).equals(total.getDouble()), "the month's hours");
        // 01/02/2035 picked on the calendar: its range shows; its end typed as 13:00 in the table
        datechooser.beans.DateChooserPanel calendario = field(tela, "pnlDateChooserPanel");
        ContatoTable horarios = field(tela, "tblHorarios");
        // GregorianCalendar months count from zero; the FEBRUARY constant avoids the off-by-one.
        onEdt(() -> calendario.setSelectedDate(new java.util.GregorianCalendar(2035, java.util.Calendar.FEBRUARY, 1)));
        // The selected day has the single range from the dialog, so its table shows one row.
        waitUntil(() -> horarios.getRowCount() == 1, "the day's time range");
        onEdt(() -> {
            // Column 1 is the end of the range. stopCellEditing commits the typed 13:00 to the
            // row; without it the edit would stay open and the total would not change.
            horarios.editCellAt(0, 1);
            ContatoTimeTextField fim = (ContatoTimeTextField) horarios.getEditorComponent();
            fim.setText("13:00");
            horarios.getCellEditor().stopCellEditing();
        });
        // The first day grows from 4 to 5 hours, so the month becomes 80 + 1 = 81.
        waitUntil(() -> Double.valueOf(81.0).equals(total.getDouble()), "the month's hours with the longer day");
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // the save task ends after the screen has left its insert state
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !UiTestSupport.saving() || messageDialog() != null || otherMessages.size() > avisos, "the plan to be saved");
        if (messageDialog() != null) {
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((PlanejTempoTrabalhoPCP) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        PlanejTempoTrabalhoPCP lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PlanejTempoTrabalhoPCP.class), id);
        onEdt(main::closeScreen);
        assertEquals("Fevereiro " + marca, lido.getDescricao());
        assertEquals(81.0, lido.getTotalHoras());
        List<DiaPlanejTempoTrabalhoPCP> dias = lido.getDiaPlanejTempoTrabalhoPCP();
        // 20 stored days matches the weekday count above; no weekend day is added.
        assertEquals(20, dias.size());
        // The earliest date is taken, because the order of the stored list is not relied on.
        DiaPlanejTempoTrabalhoPCP primeiro = dias.stream().min(Comparator.comparing(DiaPlanejTempoTrabalhoPCP::getDia)).orElseThrow();
        // 01/02/2035 is a Thursday
        assertEquals("01/02/2035", data.format(primeiro.getDia()));
        // 08:00 to 13:00 is 5 hours; the edit in the table was saved along with the plan.
        assertEquals(5.0, primeiro.getNumeroHorasTrab());
        DiaPlanejTempoTrabalhoPCPHor faixa = primeiro.getDiaPlanejHorarios().get(0);
        assertEquals("01/02/2035 08:00", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(faixa.getDataInicio()));
        assertEquals("01/02/2035 13:00", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(faixa.getDataTermino()));
        assertEquals((short) 1, faixa.getTipoTempo());
        // 03/02/2035 is two days after a Thursday, a Saturday, so it must not be in the plan.
        assertFalse(dias.stream().anyMatch(d -> "03/02/2035".equals(data.format(d.getDia()))), "a Saturday");
    }

    /**
     * Picks the record of that identifier in the search window the button opens.
     */
    private static void escolher(Object tela, String botao, Long id) throws Exception {
        // The button opens a FinderFrame, which is found among the showing windows.
        click(field(tela, botao));
        AtomicReference<FinderFrame> achado = new AtomicReference<>();
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof FinderFrame && w.isShowing())
                    .findFirst().ifPresent(w -> achado.set((FinderFrame) w));
            return achado.get() != null;
        }, "the search dialog");
        FinderFrame finder = achado.get();
        onEdt(() -> {
            // The first combo of the search window is set to search by identificador, and its
            // first text field to the id. The search then has to return exactly one row before
            // Confirmar is pressed.
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(id));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        // Waiting for the search window to close gives the screen time to receive the picked
        // record.
        waitUntil(() -> !finder.isShowing(), "the search to close");
    }

    /**
     * Configuração Modelo Ficha Técnica Produto: a data-sheet model picked, saved: the
     * configuration is stored with the model; the same model picked again is not added, with the
     * screen's message.
     */
    @Test
    void configuraOModeloDeFichaTecnicaDoProduto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("Viscosidade " + marca);
        // Only the model's identifier is kept; the search window finds the record by it.
        Long idModelo = TelaCadastro.salvar(modelo).getIdentificador();

        ConfModeloFichaTecnicaProdutoFrame tela = (ConfModeloFichaTecnicaProdutoFrame) UiTestSupport.openScreen(
                ConfModeloFichaTecnicaProdutoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable modelos = field(tela, "tblModeloFichaTecnica");
        // The first pick adds the model. The table must show one row before the second pick, or
        // that pick could arrive before the first is in.
        escolher(tela, "btnAddModeloFichaTecnica", idModelo);
        waitUntil(() -> modelos.getRowCount() == 1, "the model in the table");
        // Picking the same model again is refused with the screen's message, answered with OK, and
        // the table keeps its single row.
        escolher(tela, "btnAddModeloFichaTecnica", idModelo);
        UiTestSupport.answer("pois ja se encontram na tabela!", JOptionPane.OK_OPTION);
        assertEquals(1, modelos.getRowCount());
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the configuration to be saved");
        if (messageDialog() != null) {
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((ConfModeloFichaTecnicaProduto) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        ConfModeloFichaTecnicaProduto lida = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ConfModeloFichaTecnicaProduto.class), id);
        onEdt(main::closeScreen);
        // The stored configuration holds one item for the model, matching the single table row.
        assertEquals(1, lida.getItemConfModelo().size());
        ItemConfModeloFichaTecnicaProduto item = lida.getItemConfModelo().get(0);
        assertEquals(idModelo, item.getModeloFichaTecnica().getIdentificador());
    }

    /**
     * Projeto PCP: a new project described in small letters, saved: it is stored active, for the
     * company, its description in capitals.
     */
    @Test
    void salvaProjetoPCPEmMaiusculas() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        ProjetoPCPFrame tela = (ProjetoPCPFrame) UiTestSupport.openScreen(ProjetoPCPFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // The description is typed in small letters; the check after saving expects it in
        // capitals.
        onEdt(() -> descricao.setText("linha de estofados " + marca));
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the project to be saved");
        if (messageDialog() != null) {
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((ProjetoPCP) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        ProjetoPCP lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ProjetoPCP.class), id);
        onEdt(main::closeScreen);
        // Upper-casing leaves the mark's digits as they are, so the expected text is the typed one
        // in capitals.
        assertEquals("LINHA DE ESTOFADOS " + marca, lido.getDescricao());
        // Active was never set on the screen, yet the stored project is expected to be active (1)
        // and to belong to the logged company.
        assertEquals((short) 1, lido.getAtivo());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lido.getEmpresa().getIdentificador());
    }

    /**
     * A productive cell of its own found on its screen, Imprimir: the print window holds the
     * "Individual" panel, whose print answers that the cell's menu node names no single-record
     * report ("Relatório não disponível. ...").
     */
    @Test
    void imprimeCelulaProdutivaSemRelatorioDoNodo() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The cell is created by another test class's helper, so this test starts from a saved
        // cell with a unique description.
        CelulaProdutiva celula = ManufaturaCargaCelulaProcessTest.celula("Solda IMP " + System.nanoTime() % 1000000);
        CelulaProdutivaFrame tela = (CelulaProdutivaFrame) UiTestSupport.openScreen(CelulaProdutivaFrame.class.getName());
        // The shared helper loads the record on the screen and opens the print window for it. The
        // window is closed in finally, so a failed check does not leave it open for later tests.
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, celula.getIdentificador());
        try {
            // The screen must show the cell just created before printing.
            assertEquals(celula.getDescricao(), ((CelulaProdutiva) tela.getCurrentObject()).getDescricao());
            // The Individual panel of the print window has its own print panel, whose OK button is
            // pressed.
            PrintReportPanel imprimir = field(UiTestSupport.find(janela, RelatorioIndividualFrame.class, p -> true), "printReportPanel1");
            click(imprimir.getBtnOk());
            // The print is expected to answer with this message instead of a report, and it is
            // closed with OK.
            UiTestSupport.answer("Relatório não disponível. Verifique se o mesmo não foi substituído por um BI!", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
    }
}
