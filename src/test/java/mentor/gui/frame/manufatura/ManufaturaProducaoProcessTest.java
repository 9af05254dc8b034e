/*
 * Runs three manufacturing screens against a made-to-order service order each test stores first:
 * the diagnosis entry with its item panel, the technical-assistance follow-up listing, and the
 * made-to-order production schedule listing. Each test builds its data with grade and ordem and
 * fills fields on the event thread through preencher. It answers the refusal dialog for an invalid
 * entry first, then saves or prints and checks the result. Saved data is read back with
 * buscarNoBanco, and printed data comes from the report viewer's texts, checked by order and
 * position. Each test sets main from loggedIn before toolbar is used.
 */
package mentor.gui.frame.manufatura;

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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemDiagnosticoOS;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.DiagnosticoOSFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.ItemDiagnosticoOSFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica.ListagemAcompAssistenciaTecnicaFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemcronogramaprodsobenc.ListagemCronogramaProdSobEncFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manufacturing jobs from their menu nodes: the technical-assistance diagnosis of a made-to-order
 * service order, with its diagnosis items.
 */
@Order(30)
class ManufaturaProducaoProcessTest {

    /**
     * Parses and formats the fixed days of the orders, diagnoses and subdivisions; formatting and
     * then parsing a stored date also drops its time part.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Main frame of the running test; toolbar reads it, so each test assigns it from loggedIn
     * before clicking.
     */
    private MainFrame main;

    /**
     * Clears the session before the primary-key lookup so the entity is read from the database,
     * not from objects the screens already loaded; the delete check expects null once the row is
     * gone.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Clicks the main toolbar button with the given label, such as Novo, Salvar or Excluir.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Runs r on the event thread and wraps any checked exception in IllegalStateException, so
     * field lookups and date parsing can be written inline.
     */
    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * A runnable that may throw checked exceptions, taken by preencher.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Saves a product, its product grade and an active grade with a colour made for that name, and
     * returns the stored grade that orders and diagnosis items refer to.
     */
    private static GradeCor grade(String nome) throws Exception {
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
        grade.setCor(ManufaturaListagensSobEncomendaProcessTest.cor("Cor " + nome));
        return TelaCadastro.salvar(grade);
    }

    /**
     * Saves a made-to-order order on the grade for 2 units, with the given code and fixed planned
     * start and closing days; both listings print these values back.
     */
    private static OrdemServicoProdSobEnc ordem(GradeCor grade, long codigo) throws Exception {
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(codigo);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(grade);
        os.setQuantidadePrevProd(2.0);
        os.setDataPrevInicio(DIA.parse("01/03/2027"));
        os.setDataPrevFechamento(DIA.parse("31/03/2027"));
        return TelaCadastro.salvar(os);
    }

    /**
     * Diagnóstico OS: a made-to-order service order and a diagnosis type on a grade stored
     * first; with no diagnosis item it is refused ("Informe ao menos um item de diagnóstico."), an
     * item of that type without its grade is refused by the item panel ("Grade Cor é
     * obrigatório."); with the grade the item is confirmed and the diagnosis saves for the order
     * with the logged user, the item's grade and remark; found again and deleted.
     */
    @Test
    void diagnosticoDaOrdemSobEncomendaComSeuItem() throws Exception {
        main = loggedIn();
        // m is both the name suffix and the order's code, so the stored order and its grade are
        // this run's own.
        long m = System.nanoTime() % 1000000;
        GradeCor grade = grade("Motor " + m);
        TipoDiagnosticoOS tipo = new TipoDiagnosticoOS();
        tipo.setDescricao("Troca de peca " + m);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        tipo.setTipoDiagnostico((short) 1);
        TipoDiagnosticoOS tipoSalvo = TelaCadastro.salvar(tipo);
        OrdemServicoProdSobEnc ordem = ordem(grade, m);

        DiagnosticoOSFrame tela = (DiagnosticoOSFrame) UiTestSupport.openScreen(DiagnosticoOSFrame.class.getName());
        toolbar("Novo");
        // Fields are filled only once Novo has put the panel in state 2, insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataDiagnostico")).setCurrentDate(DIA.parse("15/03/2027"));
            ((SearchEntityFrame) field(tela, "pnlOSSobEncomenda")).setAndShowCurrentObject(ordem);
        });
        // Saving with no diagnosis item is refused and the panel stays in state 2, so items can be
        // added to the same unsaved record.
        toolbar("Salvar");
        answer("Informe ao menos um item de diagnóstico.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        ItemDiagnosticoOSFrame item = field(tela, "pnlItemDiagnostico");
        ContatoToolbarItens itens = field(item, "contatoToolbarItens1");
        // The item panel has its own toolbar; New puts it in state 2 for one item, and Confirm
        // later returns it to state 0.
        click(itens.getBtnNew());
        waitUntil(() -> itens.getState() == 2, "a new diagnosis item");
        ContatoComboBox tipos = field(item, "cmbTipoDiagnostico");
        preencher(() -> {
            // Selects the saved type by comparing identifiers, which works whether or not the
            // combo holds the same instance as tipoSalvo.
            for (int i = 0; i < tipos.getItemCount(); i++) {
                if (((TipoDiagnosticoOS) tipos.getItemAt(i)).getIdentificador().equals(tipoSalvo.getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
            ((ContatoTextArea) field(item, "txtObservacao")).setText("Rolamento gasto " + m);
        });
        SearchEntityFrame pnlGrade = field(item, "pnlGradeCor");
        // Waits until the grade search is shown after the type is chosen; the first Confirm,
        // without a grade, must then be refused.
        waitUntil(pnlGrade::isVisible, "the grade search shown for a diagnosis on a grade");
        click(itens.getBtnConfirm());
        answer("Grade Cor é obrigatório.", JOptionPane.OK_OPTION);
        preencher(() -> pnlGrade.setAndShowCurrentObject(grade));
        click(itens.getBtnConfirm());
        // Confirm ends with either the item panel back in state 0 or a dialog; a dialog is
        // answered, and what answer returns becomes the failure message.
        waitUntil(() -> itens.getState() == 0 || messageDialog() != null, "the item confirmed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        // Counts the notices so that a new one raised while saving ends the wait and appears in
        // the failure message.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the diagnosis saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(0, main.getBodyPanel().getCurrentState(), () -> "refused: " + otherMessages);
        Long id = ((DiagnosticoOS) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        DiagnosticoOS salvo = buscarNoBanco(DiagnosticoOS.class, id);
        assertEquals(ordem.getIdentificador(), salvo.getOrdemServProdSobEnc().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        // Formatting and then parsing keeps only the day, so a time part stored with the date does
        // not upset the comparison.
        assertEquals(DIA.parse("15/03/2027"), DIA.parse(DIA.format(salvo.getDataDiagnostico())));
        assertEquals(1, salvo.getItemDiagnosticoOS().size());
        ItemDiagnosticoOS itemSalvo = salvo.getItemDiagnosticoOS().get(0);
        assertEquals(grade.getIdentificador(), itemSalvo.getGradeCor().getIdentificador());
        assertEquals(tipoSalvo.getIdentificador(), itemSalvo.getTipoDiagnosticoOS().getIdentificador());
        assertEquals("Rolamento gasto " + m, itemSalvo.getObservacao());

        // clearScreen and findFromPrimaryKey run on the event thread through invokeLater; the
        // reference carries the loaded object back to the test thread, which polls it.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the diagnosis found again");
        assertNull(messageDialog());
        // Excluir asks for confirmation; after Yes the screen has no current object, which the
        // wait below watches for.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Once the session is cleared, the deleted diagnosis is no longer found.
        assertNull(buscarNoBanco(DiagnosticoOS.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Acompanhamento da Assistência Técnica, filtered by one made-to-order service
     * order: a reversed order range is refused ("OS Final deve ser maior ou igual a OS
     * inicial."); then the diagnoses of that order print in date order, each with its date, the
     * order's code, its product and planned dates.
     */
    @Test
    void acompanhamentoDaAssistenciaListaOsDiagnosticosDaOrdem() throws Exception {
        main = loggedIn();
        long m = System.nanoTime() % 1000000;
        GradeCor grade = grade("Bomba " + m);
        OrdemServicoProdSobEnc ordem = ordem(grade, m);
        // Two diagnoses are saved directly, the later day first, so finding the earlier day
        // printed first shows the listing sorts by date, not by insertion.
        for (String data : new String[]{"20/03/2027", "12/03/2027"}) {
            DiagnosticoOS d = new DiagnosticoOS();
            d.setEmpresa(StaticObjects.getLogedEmpresa());
            d.setDataCadastro(new Date());
            d.setDataDiagnostico(DIA.parse(data));
            d.setOrdemServProdSobEnc(ordem);
            d.setUsuario(StaticObjects.getUsuario());
            TelaCadastro.salvar(d);
        }

        ListagemAcompAssistenciaTecnicaFrame tela = (ListagemAcompAssistenciaTecnicaFrame) UiTestSupport.openScreen(ListagemAcompAssistenciaTecnicaFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtOSInicial");
        ContatoLongTextField fim = field(tela, "txtOSFinal");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarOS")).doClick();
            // The range from identifier + 1 down to the identifier is reversed on purpose to draw
            // the refusal; the print option is set to VISUALIZAR so the report opens in a viewer.
            inicial.setLong(ordem.getIdentificador() + 1);
            fim.setLong(ordem.getIdentificador());
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The first OK only draws the range refusal; the second, after the fix and the pause,
        // prints.
        click(painel.getBtnOk());
        answer("OS Final deve ser maior ou igual a OS inicial.", JOptionPane.OK_OPTION);
        preencher(() -> inicial.setLong(ordem.getIdentificador()));
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3500);
        // The viewer opening, a dialog or a new notice ends the wait; the asserts that follow
        // report which one happened.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = UiTestSupport.viewer();
        assertNotNull(viewer, () -> "no report: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        // Positions of the two days in the printed texts; the earlier day must come after index 0
        // and before the later one.
        int primeiro = textos.indexOf("12/03/2027");
        int segundo = textos.indexOf("20/03/2027");
        assertEquals(true, primeiro > 0 && segundo > primeiro, () -> textos.toString());
        // The product name prints once for each diagnosis, two in all.
        assertEquals(2, textos.stream().filter(grade.getProdutoGrade().getProduto().getNome()::equals).count(), () -> textos.toString());
        // The texts between the two days form the first diagnosis's block, which must carry the
        // order code m and the order's planned start day.
        assertEquals(true, textos.subList(primeiro, segundo).contains(String.valueOf(m)), () -> textos.toString());
        assertEquals(true, textos.subList(primeiro, segundo).contains("01/03/2027"), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * Listagem do Cronograma de Produção Sob Encomenda, filtered by one order: its two
     * subdivisions in two production cells print by cell, each with the order's code, product,
     * subdivision, planned dates and hours. A reversed planned-closing range is refused first
     * ("O Campo data final previsão de fechamento deve ser maior que a inicial!").
     */
    @Test
    void cronogramaSobEncomendaListaAsSubdivisoesPorCelula() throws Exception {
        main = loggedIn();
        long m = System.nanoTime() % 1000000;
        GradeCor grade = grade("Prensa " + m);
        OrdemServicoProdSobEnc ordem = ordem(grade, m);
        // Each row gives a cell name, a subdivision description, a planned closing day and planned
        // hours; Solda is stored first and closes later, so Corte printing first shows the rows
        // are not in insertion order.
        String[][] etapas = {{"Solda " + m, "Solda etapa", "20/03/2027", "12.5"}, {"Corte " + m, "Corte etapa", "10/03/2027", "4.0"}};
        short nr = 1;
        // Each step gets its own cell and a phase in it; nr numbers the phase and the subdivision
        // alike, 1 then 2, and is incremented only after the subdivision takes it.
        for (String[] e : etapas) {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao(e[0]);
            celula.setAtivo((short) 1);
            celula.setEmpresa(StaticObjects.getLogedEmpresa());
            celula.setDataCadastro(new Date());
            FaseProdutiva fase = new FaseProdutiva();
            fase.setCelulaProdutiva(TelaCadastro.salvar(celula));
            fase.setAtivo((short) 1);
            fase.setNumeroOrdem(nr);
            SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
            sub.setOrdemServicoProdSobEnc(ordem);
            sub.setFaseProdutiva(TelaCadastro.salvar(fase));
            sub.setDescricao(e[1]);
            sub.setNrOrdem(nr++);
            sub.setDataPrevFechamento(DIA.parse(e[2]));
            sub.setHorasPrevistas(Double.valueOf(e[3]));
            TelaCadastro.salvar(sub);
        }

        ListagemCronogramaProdSobEncFrame tela = (ListagemCronogramaProdSobEncFrame) UiTestSupport.openScreen(ListagemCronogramaProdSobEncFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The planned-closing filter is first given a start after its end to draw the refusal; the
        // order filter takes this one order as both ends of its range.
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarDAtaPrevFechamento")).doClick();
            ((ContatoDateTextField) field(tela, "txtDatalPrevFechamentoInicial")).setCurrentDate(DIA.parse("31/03/2027"));
            ((ContatoDateTextField) field(tela, "txtDatalPrevFechamentoFinal")).setCurrentDate(DIA.parse("01/03/2027"));
            ((ContatoCheckBox) field(tela, "chcFiltrarOS")).doClick();
            RangeEntityFinderFrame ordens = field(tela, "pnlOrdemServico");
            ordens.getPnlInicial().setAndShowCurrentObject(ordem);
            ordens.getPnlFinal().setAndShowCurrentObject(ordem);
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(painel.getBtnOk());
        answer("O Campo data final previsão de fechamento deve ser maior que a inicial!", JOptionPane.OK_OPTION);
        // A valid range that covers both subdivisions' planned closing days.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDatalPrevFechamentoInicial")).setCurrentDate(DIA.parse("01/03/2027"));
            ((ContatoDateTextField) field(tela, "txtDatalPrevFechamentoFinal")).setCurrentDate(DIA.parse("31/03/2027"));
        });
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3500);
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the schedule to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = UiTestSupport.viewer();
        assertNotNull(viewer, () -> "no report: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        // Checked in printed order: Corte's block, from its description up to Solda's, holds
        // Corte's closing day, and Solda's block, from there to the end, holds its own.
        int corte = textos.indexOf("Corte etapa");
        int solda = textos.indexOf("Solda etapa");
        assertEquals(true, corte > 0 && solda > corte, () -> textos.toString());
        // The product name prints once for each subdivision, two in all.
        assertEquals(2, textos.stream().filter(grade.getProdutoGrade().getProduto().getNome()::equals).count(), () -> textos.toString());
        assertEquals(true, textos.contains("Corte " + m) && textos.contains("Solda " + m), () -> textos.toString());
        assertEquals(true, textos.subList(corte, solda).contains("10/03/2027"), () -> textos.toString());
        assertEquals(true, textos.subList(solda, textos.size()).contains("20/03/2027"), () -> textos.toString());
        onEdt(main::closeScreen);
    }
}
