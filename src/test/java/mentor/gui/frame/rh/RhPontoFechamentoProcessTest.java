/*
 * Drives four time-keeping screens end to end: the time-card label listing over a cost-centre
 * range and a period, the opening of a payroll period's time clock, a collaborator's time
 * occurrences, and the integration of the time clock with a payroll opening. Each test creates its
 * own records through TelaCadastro.salvar, with names or dates made distinct by a nanoTime mark.
 * It then works the screen through its buttons and answers each expected refusal dialog by its
 * exact text. Finally it checks either the texts printed in the report viewer or the record
 * reloaded from a cleared session. The two colaborador helpers build the collaborators, and
 * visualizar sets a print panel to open a viewer.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.IntegracaoPontoFolha;
import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.MovPtoColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Time keeping from the menu: the opening of the time clock of a payroll period, the occurrences
 * of a collaborator, the integration of the time clock with a payroll, and the time-card labels
 * of the collaborators of a cost centre range.
 */
@Order(30)
class RhPontoFechamentoProcessTest {

    /**
     * Parses the dates given to the screens and formats the dates read back as dd/MM/yyyy for
     * comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves a person, then an active collaborator of the logged company in the given cost centre,
     * admitted 01/02/2024. A null demissao leaves him undismissed; otherwise it is parsed as the
     * dismissal date. The registration is E followed by the nanoTime remainder modulo 100000000.
     */
    private static Colaborador colaborador(String nome, CentroCusto cc, String demissao) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setNumeroRegistro("E" + System.nanoTime() % 100000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        c.setDataDemissao(demissao == null ? null : DIA.parse(demissao));
        return TelaCadastro.salvar(c);
    }

    /**
     * Selects the print option whose code is RelatorioService.VISUALIZAR, so OK aims at opening a
     * viewer. If no option matches, the selection is left as it was. It touches Swing components,
     * so callers run it through preencher.
     */
    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * The labels of a cost centre range for a period: one per collaborator of the range working in
     * the period, with the period printed; a collaborator of another cost centre or dismissed
     * before the period gets none. Without the dates the screen refuses to print.
     */
    @Test
    void etiquetasCartaoPontoDoCentroCusto() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 100000);
        // Two distinct cost centres, both named with the mark: the range will cover only the
        // first.
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("RH1B Etiqueta " + marca);
        CentroCusto outro = RhBeneficiosProcessTest.centroCusto("RH1B Outro " + marca);
        // Three collaborators are made: one active in cc, one in cc dismissed on 31/12/2024
        // (before the March 2025 period), and one in the other cost centre.
        colaborador("Etiqueta Ativo " + marca, cc, null);
        colaborador("Etiqueta Demitido " + marca, cc, "31/12/2024");
        colaborador("Etiqueta Outro CC " + marca, outro, null);

        Object tela = UiTestSupport.openScreen("mentor.gui.frame.rh.etiqueta.ListagemEtiquetaCartaoPontoFrame");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> visualizar(imprimir));
        // OK with no dates set must be refused with the Data Inicial message, and no viewer may
        // open.
        click(imprimir.getBtnOk());
        answer("Informe a Data Inicial.", JOptionPane.OK_OPTION);
        assertNull(viewer());

        // The start and end cost centres both take the code of cc, so the range holds that centre
        // alone. Labels start at position 2.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2025"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/2025"));
            ((ContatoLongTextField) field(tela, "txtCentroCustoInicial")).setLong(Long.valueOf(cc.getCodigo()));
            ((ContatoLongTextField) field(tela, "txtCentroCustoFinal")).setLong(Long.valueOf(cc.getCodigo()));
            ((ContatoIntegerTextField) field(tela, "txtPosicaoInicioEtiqueta")).setInteger(2);
        });
        // the print panel ignores a second click within 3 seconds of the first
        Thread.sleep(3100);
        // Messages are counted first, so any new one also ends the wait.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the labels");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        List<String> textos = printedTexts(visor);
        // The viewer is closed before the checks, so a failure does not leave it open.
        onEdt(visor::dispose);
        String todos = String.join("\n", textos);
        // Exactly one printed text carries the active collaborator's name, meaning he gets a
        // single label.
        assertEquals(1, textos.stream().filter(t -> t.contains("Etiqueta Ativo " + marca)).count(), todos);
        // The period line joins the two dates set above.
        assertTrue(todos.contains("Período: 01/03/2025 a 31/03/2025"), todos);
        // The cost centre prints as its code, a dash and its name, which is accepted in either
        // case.
        assertTrue(todos.contains(cc.getCodigo() + " - RH1B ETIQUETA " + marca) || todos.contains(cc.getCodigo() + " - RH1B Etiqueta " + marca), todos);
        // The dismissed collaborator and the one of the other centre must both be absent.
        assertFalse(todos.contains("Etiqueta Demitido " + marca), todos);
        assertFalse(todos.contains("Etiqueta Outro CC " + marca), todos);
    }

    /**
     * Builds a collaborator with his own type (compoe2200 set to 1) and his own cost centre named
     * after him. He is saved once by the three-argument helper, then again here with the type
     * attached, and the second save's result is returned.
     */
    static Colaborador colaborador(String nome) throws Exception {
        TipoColaborador tipo = new TipoColaborador();
        tipo.setDescricao("Empregado " + nome);
        tipo.setCompoe2200((short) 1);
        Colaborador c = colaborador(nome, RhBeneficiosProcessTest.centroCusto("RH1B " + nome), null);
        c.setTipoColaborador(TelaCadastro.salvar(tipo));
        return TelaCadastro.salvar(c);
    }

    /**
     * The opening of the time clock of a payroll period (Processar Informacao): one record per
     * collaborator active in the clock range, with one day each from its start to its end; saved
     * with the period; a second opening of the same period is refused.
     */
    @Test
    void aberturaDoPontoDoPeriodo() throws Exception {
        // The period's clock range, 01/05 to 03/05/2041, spans three days, which the opening must
        // give each collaborator.
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 100000);
        Colaborador colaborador = colaborador("Abertura Ponto " + marca);
        PeriodoFolhaPagamento periodo = new PeriodoFolhaPagamento();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataPagamento(DIA.parse("05/06/2041"));
        periodo.setDataInicialApPonto(DIA.parse("01/05/2041"));
        periodo.setDataFinalApPonto(DIA.parse("03/05/2041"));
        PeriodoFolhaPagamento salvo = TelaCadastro.salvar(periodo);

        // Two passes over the same period: the first opens and saves it, and the second must be
        // refused.
        for (int vez = 0; vez < 2; vez++) {
            // Each pass opens the screen afresh and waits for insert mode (state 2) before the
            // period is chosen.
            BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.rh.integracoes.leituraponto.AberturaFolhaPontoFrame");
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            preencher(() -> ((JComboBox) field(tela, "cmbPeriodoFolha")).setSelectedItem(salvo));
            click(button(tela, "Processar Informacao"));
            ContatoTable pontos = field(tela, "tblPontos");
            // On the second pass, the refusal leaves the table empty. Cancelar answered with Yes
            // drops the new record and returns to state 0 before the loop ends.
            if (vez == 1) {
                answer("Já existe Abertura do Ponto para o período informado.", JOptionPane.OK_OPTION);
                assertEquals(0, pontos.getRowCount());
                toolbar("Cancelar");
                answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new opening dropped");
                onEdt(main::closeScreen);
                break;
            }
            waitUntil(() -> pontos.getRowCount() > 0 || messageDialog() != null, "the opened time clock");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // Other active collaborators also get records, so the one made here is found by
            // equality of collaborator.
            PontoColaborador ponto = (PontoColaborador) pontos.getObjects().stream()
                    .filter(p -> colaborador.equals(((PontoColaborador) p).getColaborador())).findFirst().orElse(null);
            assertNotNull(ponto);
            // There is one item per day of the clock range, the first dated at its start.
            assertEquals(3, ponto.getItensLeitura().size());
            assertEquals("01/05/2041", DIA.format(ponto.getItensLeitura().get(0).getDataResumo()));
            // The row count is kept so the reload can be compared with the screen. The message
            // count lets the save wait notice any new message.
            int linhas = pontos.getRowCount();
            int avisos = otherMessages.size();
            toolbar("Salvar");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the opening saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            Long id = ((LeituraArquivoPonto) tela.getCurrentObject()).getIdentificador();
            // Clearing the session makes the reload come from the database, so the period link and
            // the number of collaborator records checked are those stored.
            CoreBdUtil.getInstance().getSession().clear();
            LeituraArquivoPonto lida = (LeituraArquivoPonto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLeituraArquivoPonto(), id);
            assertEquals(salvo.getIdentificador(), lida.getPeriodo().getIdentificador());
            assertEquals(linhas, lida.getPontoColaborador().size());
            onEdt(main::closeScreen);
        }
    }

    /**
     * The occurrences of a collaborator (Manutenção): a new one is refused until a collaborator is
     * chosen; chosen, a daily occurrence takes the type's standard quantity and the collaborator's
     * cost centre, is saved and listed by the search of its dates; the same type on the same day
     * again is refused.
     */
    @Test
    void ocorrenciaDePontoDoColaborador() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 100000);
        Colaborador colaborador = colaborador("Ocorrencia Ponto " + marca);
        TipoOcorrenciaPonto tipo = new TipoOcorrenciaPonto();
        tipo.setDescricao("Falta RH1B " + marca);
        tipo.setTipoReferencia((short) 0);
        tipo.setReferenciaPadrao(1.0);
        TipoOcorrenciaPonto falta = TelaCadastro.salvar(tipo);

        // Occurrences are edited in the pnlMovimentacoes panel through its own item toolbar, not
        // the main toolbar.
        Object tela = UiTestSupport.openScreen("mentor.gui.frame.rh.integracoes.ocorrenciaptocolaborador.ManutencaoMovPtoColaboradorFrame");
        BasePanel movimentos = field(tela, "pnlMovimentacoes");
        ContatoToolbarItens barra = field(movimentos, "toolbarItensBasicButtons1");
        // Novo pressed before any collaborator is chosen must be refused.
        click(button(barra, "Novo"));
        answer("Primeiro, informe um colaborador.", JOptionPane.OK_OPTION);

        // Two passes with the same collaborator, date and type: the first saves, and the second
        // must meet the duplicate refusal and is cancelled.
        for (int vez = 0; vez < 2; vez++) {
            preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador));
            click(button(barra, "Novo"));
            // Flushes the event queue so the new record's fields are in place before they are
            // filled.
            onEdt(() -> { });
            // 17/04/2041 lies inside the April range searched below.
            preencher(() -> {
                ((ContatoDateTextField) field(movimentos, "txtDataOcorrencia")).setCurrentDate(DIA.parse("17/04/2041"));
                ((JComboBox) field(movimentos, "cmbTipoOcorrencia")).setSelectedItem(falta);
            });
            AbstractButton salvar = button(barra, "Salvar");
            click(salvar);
            if (vez == 1) {
                answer("Já existe Movimentacao deste Tipo para este Colaborador nesta Data.", JOptionPane.OK_OPTION);
                click(button(barra, "Cancelar"));
                break;
            }
            // The item toolbar's Salvar turning disabled is taken as the end of the save.
            waitUntil(() -> !salvar.isEnabled() || messageDialog() != null, "the occurrence saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // A search over April 2041 must list exactly the occurrence just saved.
            preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/04/2041"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2041"));
            });
            click((AbstractButton) field(tela, "btnPesquisar"));
            ContatoList lista = field(tela, "listLinhas");
            waitUntil(() -> lista.getModel().getSize() > 0 || messageDialog() != null, "the occurrences listed");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            assertEquals(1, lista.getModel().getSize());
            MovPtoColaborador mov = (MovPtoColaborador) lista.getModel().getElementAt(0);
            assertEquals(falta.getIdentificador(), mov.getTipoOcorrencia().getIdentificador());
            // The reference 1.0 is the type's referenciaPadrao, and the cost centre comes from the
            // collaborator.
            assertEquals(1.0, mov.getReferencia());
            assertEquals(colaborador.getCentroCusto().getIdentificador(), mov.getCentroCusto().getIdentificador());
        }
    }

    /**
     * The integration of the time clock with a payroll: refused without dates; saved with its
     * dates and payroll opening for the company; a second one overlapping its dates is refused.
     */
    @Test
    void integracaoDoPontoComAFolha() throws Exception {
        MainFrame main = loggedIn();
        // marca lies from 0 to 999999.
        long marca = System.nanoTime() % 1000000;
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha ponto " + marca);
        tipo.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(tipo));
        aberta.setDataInicio(DIA.parse("01/03/2050"));
        aberta.setDataFinal(DIA.parse("31/03/2050"));
        aberta.setDataPagamento(DIA.parse("05/04/2050"));
        AberturaPeriodo abertura = TelaCadastro.salvar(aberta);
        // The two-day range starts at 01/01/2060 plus three days for each unit of marca % 9000.
        // For example, marca 123456 gives 6456, so the range starts 19368 days later, and fim is
        // the next day. Ranges two days long with starts three days apart never overlap, so runs
        // with different remainders do not clash.
        java.util.Calendar dia = java.util.Calendar.getInstance();
        dia.setTime(DIA.parse("01/01/2060"));
        dia.add(java.util.Calendar.DAY_OF_MONTH, (int) (marca % 9000) * 3);
        java.util.Date inicio = dia.getTime();
        dia.add(java.util.Calendar.DAY_OF_MONTH, 1);
        java.util.Date fim = dia.getTime();

        // Opened once for both passes and closed once, after the loop.
        BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha.IntegracaoPontoFolhaFrame");
        for (int vez = 0; vez < 2; vez++) {
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            // Both dates are cleared so that saving meets the initial-date refusal, whose text
            // answer must match exactly.
            preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(null);
            });
            toolbar("Salvar");
            answer("Primeiro inoforme a data inicial", JOptionPane.OK_OPTION);
            preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
                ((SearchEntityFrame) field(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura);
            });
            int avisos = otherMessages.size();
            toolbar("Salvar");
            // The second pass uses the same dates, so it overlaps the first and is refused, then
            // cancelled with Yes.
            if (vez == 1) {
                answer("Já existe uma integração do ponto com a folha de pagamento neste intervalo de data.", JOptionPane.OK_OPTION);
                toolbar("Cancelar");
                answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
                break;
            }
            // The save ends when the body panel is back in state 0 holding an integration with an
            // identifier, or when a dialog or a new message appears.
            waitUntil(() -> (main.getBodyPanel().getCurrentState() == 0 && tela.getCurrentObject() != null
                    && ((IntegracaoPontoFolha) tela.getCurrentObject()).getIdentificador() != null)
                    || messageDialog() != null || otherMessages.size() > avisos, "the integration saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // An empty event-thread task, so the current object read next is the one left by the
            // save's queued work.
            onEdt(() -> { });
            Long id = ((IntegracaoPontoFolha) tela.getCurrentObject()).getIdentificador();
            CoreBdUtil.getInstance().getSession().clear();
            // Reloaded after clearing the session, through mentor.dao.DAOFactory, to check the
            // stored start date and payroll opening. It also checks that the company, which the
            // test never set, is the logged one.
            IntegracaoPontoFolha salva = (IntegracaoPontoFolha) CoreService.simpleFindByPrimaryKey(mentor.dao.DAOFactory.getInstance().getDAOIntegracaoPontoFolha(), id);
            assertEquals(DIA.format(inicio), DIA.format(salva.getDataInicial()));
            assertEquals(abertura.getIdentificador(), salva.getAberturaPeriodo().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        }
        onEdt(main::closeScreen);
    }
}
