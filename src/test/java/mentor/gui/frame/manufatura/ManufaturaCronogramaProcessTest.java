/*
 * Exercises the made-to-order and line production schedule screens, and the line schedule listing,
 * through the Swing UI. Each test saves its own data directly: periods, orders with subdivisions,
 * and, through faseComPlano and ordemEscalonavel, a cell with a daily working plan. It then opens
 * a screen, enters insert mode with novo and loads it with btnAtualizar1. Next it acts on the
 * screen by reordering, pressing Escalonar, adding an occupation or dropping a forecast on another
 * day, and saves through salvaCronograma, which answers yes to the schedule question. Results are
 * reloaded with noBanco. The main field must be set from loggedIn before toolbar, novo or
 * salvaCronograma is called.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.itemDeMenu;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCPCelProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.CronogramaProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.CelulaProdutivaPlanejProd;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.InformarPrevTrabalhoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.AlocacaoDiaTrabalhoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcronogramaproducao.ListagemCronogramaProducaoFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.CronogramaProducaoSobEncFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.CelulaProdutivaPlanejProdSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.InformarPrevTrabalhoFrameSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.AlocacaoDiaTrabEncTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Cronogramas de produção: the orders of a period loaded, their subdivisions put in schedule
 * order and the schedule stored on the orders.
 */
@Order(30)
class ManufaturaCronogramaProcessTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. It is added to a parsed date to
     * step forward by whole days.
     */
    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    /**
     * One hour in milliseconds, 3,600,000. Working slots and forecasts are placed at a whole
     * number of hours after a day's start, for example d + 8 × HORA_MS for 08:00.
     */
    private static final long HORA_MS = 60L * 60 * 1000;

    /**
     * Set at the start of every test and read by the toolbar, insert-mode and save helpers.
     */
    private MainFrame main;

    /**
     * Clears the session first, so the lookup by primary key reads stored data rather than
     * instances the test already holds. The result is cast to the type asked for, without a check.
     */
    static <T> T noBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Clicks the button with the text given on the main frame's toolbar panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void novo() throws Exception {
        toolbar("Novo");
        // The screen is in the state that this wait calls insert mode. The empty onEdt call then
        // acts as a barrier, so events already queued on the event thread run before the test
        // continues.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> { });
    }

    /**
     * Salvar answered yes to the schedule question: the screen leaves insert mode without error.
     */
    private void salvaCronograma() throws Exception {
        // Taking the count before saving lets the final assertion detect any warning raised by the
        // save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Salvar asks whether the work should be loaded directly into the schedule, and the test
        // answers yes.
        answer("descarregadas diretamente no cronograma", JOptionPane.YES_OPTION);
        // Ends when the screen leaves insert mode or when a dialog shows. A dialog means failure,
        // and its text is reported.
        waitUntil(() -> main.getBodyPanel().getCurrentState() != 2 || messageDialog() != null, "the schedule to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * Creates a subdivision of os with the order's grade, the number given, the description "Fase
     * n" that the listing is later matched on, and a schedule number that may be null. It appends
     * the subdivision to the order's list without saving it.
     */
    private static SubdivisaoOSProdLinhaProd subLinha(OrdemServicoProdLinhaProd os, short nr, Short cronograma) {
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setGradeCor(os.getGradeCor());
        sub.setNrOrdem(nr);
        sub.setDescricao("Fase " + nr);
        sub.setNrOrdemCronograma(cronograma);
        os.getSubDivisoesOS().add(sub);
        return sub;
    }

    /**
     * Cronograma de Produção (linha): Atualizar without a period is refused ("Selecione o período
     * de produção."); with the period it loads the subdivisions of the period's orders, those
     * without a schedule number numbered after the highest one in use, in that order; Salvar
     * stores the numbers on the orders, and Listagem Cronograma de Produção of the period lists
     * the subdivisions in that order.
     */
    @Test
    void cronogramaDaLinhaNumeraEGuardaAsSubdivisoesDoPeriodo() throws Exception {
        main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Cronograma " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(new Date());
        // The period runs from now until seven days later (7 × DIA_MS).
        periodo.setDataFinal(new Date(System.currentTimeMillis() + 7 * DIA_MS));
        PeriodoProducao salvo = TelaCadastro.salvar(periodo);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(new Date());
        os.setPeriodoProducao(salvo);
        os.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade("Armario " + m));
        // Subdivisions 1 and 3 have no schedule number and 2 has number 5. The screen should list
        // 2 first with 5, then 1 with 6 and 3 with 7, so the unnumbered ones are numbered after
        // the highest number in use, in their own order.
        subLinha(os, (short) 1, null);
        subLinha(os, (short) 2, (short) 5);
        subLinha(os, (short) 3, null);
        // The saved order replaces the local one, so its identifier is available for the reload.
        os = CoreService.simpleSave(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), os);

        CronogramaProducaoFrame tela = (CronogramaProducaoFrame) UiTestSupport.openScreen(CronogramaProducaoFrame.class.getName());
        novo();
        // Pressing Atualizar before a period is chosen must be refused with this message.
        click(field(tela, "btnAtualizar1"));
        answer("Selecione o período de produção.", JOptionPane.OK_OPTION);
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        onEdt(() -> periodos.setSelectedItem(salvo));
        // Confirms that the saved period is one of the combo's items, so selecting it took effect.
        assertEquals(salvo, periodos.getSelectedItem());
        ContatoTable subs = field(tela, "tblSubdivisoes");
        click(field(tela, "btnAtualizar1"));
        waitUntil(() -> subs.getObjects().size() == 3, "the subdivisions loaded");
        List<SubdivisaoOSProdLinhaProd> linhas = subs.getObjects();
        assertEquals(List.of((short) 2, (short) 1, (short) 3), linhas.stream().map(SubdivisaoOSProdLinhaProd::getNrOrdem).toList());
        // Worked case: the highest number in use is 5, so the two subdivisions without one get 6
        // and 7, taken in subdivision order 1 then 3.
        assertEquals(List.of((short) 5, (short) 6, (short) 7), linhas.stream().map(SubdivisaoOSProdLinhaProd::getNrOrdemCronograma).toList());
        salvaCronograma();
        OrdemServicoProdLinhaProd lida = noBanco(OrdemServicoProdLinhaProd.class, os.getIdentificador());
        for (SubdivisaoOSProdLinhaProd sub : lida.getSubDivisoesOS()) {
            // After the reload each subdivision keeps the number shown on screen: 2 has 5, 1 has 6
            // and 3 has 7.
            assertEquals(sub.getNrOrdem() == 2 ? 5 : sub.getNrOrdem() == 1 ? 6 : 7, (int) sub.getNrOrdemCronograma());
        }
        onEdt(main::closeScreen);

        // Listagem Cronograma de Produção of the period: its subdivisions in schedule order
        ListagemCronogramaProducaoFrame listagem = (ListagemCronogramaProducaoFrame) UiTestSupport.openScreen(
                ListagemCronogramaProducaoFrame.class.getName());
        PrintReportPanel painel = field(listagem, "printReportPanel1");
        ContatoComboBox periodosListagem = field(listagem, "cmbPeriodoProducao");
        // Selects the period and picks the print option whose code is RelatorioService.VISUALIZAR,
        // so that Ok displays the report instead of taking another output path.
        onEdt(() -> {
            periodosListagem.setSelectedItem(salvo);
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // Ends on a viewer, a dialog or a new warning, so a refusal does not leave the wait
        // hanging.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        // The printed texts are collected before the viewer is disposed.
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        // Keeping only the texts that start with "Fase " preserves their printed order, which must
        // follow the schedule numbers 5, 6 and 7.
        List<String> fases = textos.stream().filter(t -> t.startsWith("Fase ")).toList();
        assertEquals(List.of("Fase 2", "Fase 1", "Fase 3"), fases, () -> textos.toString());
        assertTrue(textos.contains("Armario " + m), () -> textos.toString());
    }

    /**
     * Cronograma de Produção sob encomenda: Atualizar without dates is refused ("Informe a data
     * inicial."); with them it lists the orders planned to start in those days that have
     * subdivisions; the order picked lists its subdivision (code, number and phase), and Adicionar
     * of the occupations' menu (right click) gives it an occupation of the cell of the phase chosen
     * in the question; Salvar stores them again, the subdivision with its occupation.
     */
    @Test
    void cronogramaSobEncomendaListaAsOrdensDoPeriodo() throws Exception {
        main = loggedIn();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // A day far ahead, so runs seldom share it: 01/01/2050 plus (nanoTime / 1000 mod 30000)
        // days. For example, a nanoTime of 123456789000 gives 123456789 mod 30000 = 6789 days
        // later.
        Date dia = new Date(f.parse("01/01/2050").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        // A code derived from the clock marks this test's orders, so they can be told apart from
        // other orders on the same day.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(dia);
        os.setQuantidadePrevProd(10.0);
        os.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade("Estante " + dia.getTime()));
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Montar");
        FaseProdutiva fase = ManufaturaListagensSobEncomendaProcessTest.fase("Montar " + dia.getTime());
        sub.setFaseProdutiva(fase);
        os.getSubDivisoesOS().add(sub);
        os = TelaCadastro.salvar(os);
        // A second order on the same day without subdivisions. The listing is expected to leave it
        // out.
        OrdemServicoProdSobEnc semSub = new OrdemServicoProdSobEnc();
        semSub.setCodigo(System.nanoTime() % 1000000000L);
        semSub.setEmpresa(StaticObjects.getLogedEmpresa());
        semSub.setDataPrevInicio(dia);
        TelaCadastro.salvar(semSub);

        CronogramaProducaoSobEncFrame tela = (CronogramaProducaoSobEncFrame) UiTestSupport.openScreen(CronogramaProducaoSobEncFrame.class.getName());
        novo();
        click(field(tela, "btnAtualizar1"));
        // Atualizar with no dates entered must be refused with this message.
        answer("Informe a data inicial.", JOptionPane.OK_OPTION);
        // field throws a checked reflection exception, which this lambda cannot declare. It is
        // therefore wrapped in an unchecked one.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable ordens = field(tela, "tblOrdensServico");
        click(field(tela, "btnAtualizar1"));
        waitUntil(() -> !ordens.getObjects().isEmpty(), "the orders listed");
        // orders of other tests may start on the same day: only this test's two are looked at
        List<Long> codigos = List.of(os.getCodigo(), semSub.getCodigo());
        // Of this test's two orders only os may appear, because the order without subdivisions is
        // expected to be left out.
        assertEquals(List.of(os), ordens.getObjects().stream().filter(o -> codigos.contains(((OrdemServicoProdSobEnc) o).getCodigo())).toList());
        // A copy of os for the lambda, since os was reassigned above and is not effectively final.
        OrdemServicoProdSobEnc aOrdem = os;
        onEdt(() -> {
            // The position in the object list is a model index, so it is converted to the view row
            // before selection in case the table is sorted.
            int linha = ordens.convertRowIndexToView(ordens.getObjects().indexOf(aOrdem));
            ordens.setRowSelectionInterval(linha, linha);
        });
        ContatoTable subs = field(tela, "tblSubdivisoes");
        ContatoTable ocupacoes = field(tela, "tblPrevOcupOS");
        waitUntil(() -> subs.getRowCount() == 1, "the order's subdivision listed");
        // Model columns 0, 1 and 3 of the subdivision row hold the stored subdivision's
        // identifier, its number 1 and its phase.
        assertEquals(os.getSubDivisoesOS().get(0).getIdentificador(), subs.getModel().getValueAt(0, 0));
        assertEquals((short) 1, subs.getModel().getValueAt(0, 1));
        assertEquals(fase, subs.getModel().getValueAt(0, 3));
        // A synthetic right-button click at (10, 5) on the occupations table, as a user's right
        // click would be, to bring up its menu.
        onEdt(() -> ocupacoes.dispatchEvent(new MouseEvent(ocupacoes, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 10, 5, 1, false, MouseEvent.BUTTON3)));
        // A one-element array lets the polling lambda hand back the menu item it found.
        JMenuItem[] adicionar = new JMenuItem[1];
        waitUntil(() -> (adicionar[0] = itemDeMenu("Adicionar")) != null, "the occupations' menu");
        click(adicionar[0]);
        // Answers the cell question by choosing the phase, which is expected to give an occupation
        // of that phase's cell.
        escolherNaPergunta("Selecione uma celula produtiva", fase);
        waitUntil(() -> ocupacoes.getRowCount() == 1, "the occupation added");
        salvaCronograma();
        List<SubdivisaoOSProdSobEnc> salvas = noBanco(OrdemServicoProdSobEnc.class, os.getIdentificador()).getSubDivisoesOS();
        assertEquals(1, salvas.size());
        // The reloaded subdivision must hold the single occupation added on screen, in the phase's
        // cell.
        assertEquals(1, salvas.get(0).getPrevOcupCelProdutiva().size());
        assertEquals(fase.getCelulaProdutiva(), salvas.get(0).getPrevOcupCelProdutiva().get(0).getCelulaProdutiva());
        onEdt(main::closeScreen);
    }

    /**
     * A phase making 4 an hour in a cell of its own whose working plan has, on each day given,
     * slots from 08:00 to 10:00 and from 13:00 to 17:00.
     */
    static FaseProdutiva faseComPlano(String m, Date... dias) throws Exception {
        // The cell is saved first because both the phase and the working plan refer to it.
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("Prensa " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        CelulaProdutiva celula = TelaCadastro.salvar(c);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        FaseProdutiva nova = new FaseProdutiva();
        nova.setRoteiroProducao(roteiro);
        nova.setCelulaProdutiva(celula);
        nova.setAtivo((short) 1);
        nova.setNumeroOrdem((short) 1);
        // At 4 pieces an hour, the 10 pieces of ordemEscalonavel need 10 / 4 = 2.5 working hours.
        nova.setQtdePorHora(4.0);
        roteiro.getFasesProdutivas().add(nova);
        // The phase is taken from the saved route, whose first and only phase it is, so the caller
        // receives the stored phase.
        FaseProdutiva fase = TelaCadastro.salvar(roteiro).getFasesProdutivas().get(0);
        PlanejTempoTrabalhoPCP plano = new PlanejTempoTrabalhoPCP();
        plano.setDescricao("Plano " + m);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        plano.setDataCadastro(new Date());
        // The plan's period is the first day passed, so at least one day is required.
        plano.setPeriodo(dias[0]);
        PlanejTempoTrabalhoPCPCelProdutiva daCelula = new PlanejTempoTrabalhoPCPCelProdutiva();
        daCelula.setPlanejTempoTrabalhoPCP(plano);
        daCelula.setCelulaProdutiva(celula);
        plano.getCelulasProdutivas().add(daCelula);
        // Each day gets two slots, 08:00 to 10:00 (2 hours) and 13:00 to 17:00 (4 hours). Their
        // total of 6 hours matches numeroHorasTrab.
        for (Date d : dias) {
            DiaPlanejTempoTrabalhoPCP doDia = new DiaPlanejTempoTrabalhoPCP();
            doDia.setPlanejTempoTrabalhoPCP(plano);
            doDia.setDia(d);
            doDia.setNumeroHorasTrab(6.0);
            for (int[] h : new int[][] {{8, 10}, {13, 17}}) {
                DiaPlanejTempoTrabalhoPCPHor horario = new DiaPlanejTempoTrabalhoPCPHor();
                horario.setDiaPlanejTempoTrabPCP(doDia);
                // Slot times are offsets in hours from the day value passed in, for example d + 13
                // × HORA_MS for 13:00.
                horario.setDataInicio(new Date(d.getTime() + h[0] * HORA_MS));
                horario.setDataTermino(new Date(d.getTime() + h[1] * HORA_MS));
                horario.setNumHoras((double) (h[1] - h[0]));
                horario.setTipoTempo((short) 1);
                doDia.getDiaPlanejHorarios().add(horario);
            }
            plano.getDiaPlanejTempoTrabalhoPCP().add(doDia);
        }
        TelaCadastro.salvar(plano);
        return fase;
    }

    /**
     * A made-to-order order of 10 pieces with one subdivision on a phase making 4 an hour, in a
     * cell of its own whose working plan has, on each day given, slots from 08:00 to 10:00 and
     * from 13:00 to 17:00; the order starts on the first day.
     */
    static OrdemServicoProdSobEnc ordemEscalonavel(String m, Date... dias) throws Exception {
        // The order starts on the first day passed, which is also the plan's period, so dias must
        // not be empty.
        return ordemEscalonavel(m, faseComPlano(m, dias), dias[0]);
    }

    /**
     * The same order on the phase given, starting on the day given.
     */
    static OrdemServicoProdSobEnc ordemEscalonavel(String m, FaseProdutiva fase, Date inicio) throws Exception {
        // Each call gets a fresh code from the clock and a grade named after m. Two orders in one
        // test therefore use different m values.
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(inicio);
        os.setQuantidadePrevProd(10.0);
        os.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade("Tampa " + m));
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Prensar");
        sub.setFaseProdutiva(fase);
        os.getSubDivisoesOS().add(sub);
        return TelaCadastro.salvar(os);
    }

    /**
     * Escalonar in the made-to-order schedule: a subdivision of 10 pieces on a phase making 4 an
     * hour (2.5 hours) is laid on its cell's working slots of the day from the order's start, 08:00
     * to 10:00 and then 13:00 to 13:30; saved, the order keeps those forecasts and hours.
     */
    @Test
    void escalonaASubdivisaoNosHorariosDaCelula() throws Exception {
        main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // Same day-picking scheme as the other tests, with a base year of its own.
        Date dia = new Date(f.parse("01/01/2060").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        OrdemServicoProdSobEnc os = ordemEscalonavel(m, dia);
        CelulaProdutiva celula = os.getSubDivisoesOS().get(0).getFaseProdutiva().getCelulaProdutiva();

        CronogramaProducaoSobEncFrame tela = (CronogramaProducaoSobEncFrame) UiTestSupport.openScreen(CronogramaProducaoSobEncFrame.class.getName());
        novo();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable ordens = field(tela, "tblOrdensServico");
        click(field(tela, "btnAtualizar1"));
        waitUntil(() -> !ordens.getObjects().isEmpty(), "the orders listed");
        int avisos = otherMessages.size();
        // Escalonar must finish with neither a dialog nor a warning. The empty onEdt call lets the
        // press be handled before the checks.
        click(field(tela, "btnEscalonar"));
        onEdt(() -> { });
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        salvaCronograma();
        SubdivisaoOSProdSobEnc lida = noBanco(OrdemServicoProdSobEnc.class, os.getIdentificador()).getSubDivisoesOS().get(0);
        // 10 pieces at 4 an hour give 2.5 hours.
        assertEquals(2.5, lida.getHorasPrevistas());
        List<PrevOcupCelulaProdutiva> previstas = lida.getPrevOcupCelProdutiva().stream()
                .sorted(Comparator.comparing(PrevOcupCelulaProdutiva::getDataInicial)).toList();
        SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
        // Worked case: the 2.5 hours fill the 08:00 to 10:00 slot (2.0), and the remaining 0.5
        // takes 13:00 to 13:30. The forecasts are sorted by start time so the list order is fixed.
        assertEquals(List.of("08:00-10:00 2.0", "13:00-13:30 0.5"), previstas.stream()
                .map(p -> hora.format(p.getDataInicial()) + "-" + hora.format(p.getDataFinal()) + " " + p.getNumeroHoras()).toList());
        assertEquals(celula, previstas.get(0).getCelulaProdutiva());
        onEdt(main::closeScreen);
    }

    /**
     * Escalonar of two made-to-order orders on one cell, the one starting a day later listed
     * first: the slots of the first day, which that order cannot use, stay for the order starting
     * on that day, 08:00 to 10:00 and 13:00 to 13:30.
     */
    @Test
    void escalonaAOrdemQueComecaAntesNosHorariosDoSeuDia() throws Exception {
        main = loggedIn();
        String m = "ant " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date dia = new Date(f.parse("01/01/2080").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        Date seguinte = new Date(dia.getTime() + DIA_MS);
        // depois uses a plan covering both days but starts on seguinte, the first day passed. os
        // shares the same phase, and so the same cell, and starts on dia.
        OrdemServicoProdSobEnc depois = ordemEscalonavel(m, seguinte, dia);
        OrdemServicoProdSobEnc os = ordemEscalonavel(m + "b", depois.getSubDivisoesOS().get(0).getFaseProdutiva(), dia);

        CronogramaProducaoSobEncFrame tela = (CronogramaProducaoSobEncFrame) UiTestSupport.openScreen(CronogramaProducaoSobEncFrame.class.getName());
        novo();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(seguinte);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable ordens = field(tela, "tblOrdensServico");
        click(field(tela, "btnAtualizar1"));
        // Both orders must be listed before they are reordered.
        waitUntil(() -> ordens.getObjects().contains(os) && ordens.getObjects().contains(depois), "the orders listed");
        // Para Cima until the order starting later comes first
        while (ordens.getObjects().indexOf(depois) > ordens.getObjects().indexOf(os)) {
            onEdt(() -> {
                int linha = ordens.convertRowIndexToView(ordens.getObjects().indexOf(depois));
                ordens.setRowSelectionInterval(linha, linha);
            });
            click(field(tela, "btnParaCima"));
        }
        click(field(tela, "btnEscalonar"));
        onEdt(() -> { });
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        salvaCronograma();
        SimpleDateFormat hora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Although depois is scheduled first, it cannot use the day before its start, so os still
        // receives dia's 08:00 to 10:00 and 13:00 to 13:30. The strings are sorted so the
        // comparison does not depend on the order of the stored rows.
        assertEquals(List.of(f.format(dia) + " 08:00-10:00", f.format(dia) + " 13:00-13:30"),
                noBanco(OrdemServicoProdSobEnc.class, os.getIdentificador()).getSubDivisoesOS().get(0).getPrevOcupCelProdutiva().stream()
                        .map(p -> hora.format(p.getDataInicial()) + "-" + new SimpleDateFormat("HH:mm").format(p.getDataFinal())).sorted().toList());
        onEdt(main::closeScreen);
    }

    /**
     * Remanejar no cronograma sob encomenda: after Escalonar, the cell's 08:00-10:00 forecast
     * dragged from its day to the next day opens Informar Previsão de Trabalho; a period longer
     * than the forecast's 2 hours is refused ("O novo período informado não pode ser maior que o
     * periodo inicial informado."); 08:00 to 09:00 splits it: saved, the subdivision keeps the
     * forecast with 1 hour left and a new one of 1 hour from 08:00 to 09:00, beside 13:00-13:30; the new one lies on the next day.
     */
    @Test
    void moveAPrevisaoParaOutroDiaDoCronograma() throws Exception {
        main = loggedIn();
        String m = "rem " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date dia = new Date(f.parse("01/01/2070").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        Date seguinte = new Date(dia.getTime() + DIA_MS);
        // The plan covers dia and seguinte, and the order starts on dia, so Escalonar fills dia.
        OrdemServicoProdSobEnc os = ordemEscalonavel(m, dia, seguinte);
        CelulaProdutiva celula = os.getSubDivisoesOS().get(0).getFaseProdutiva().getCelulaProdutiva();

        CronogramaProducaoSobEncFrame tela = (CronogramaProducaoSobEncFrame) UiTestSupport.openScreen(CronogramaProducaoSobEncFrame.class.getName());
        novo();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(seguinte);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable ordens = field(tela, "tblOrdensServico");
        click(field(tela, "btnAtualizar1"));
        waitUntil(() -> !ordens.getObjects().isEmpty(), "the orders listed");
        int avisos = otherMessages.size();
        click(field(tela, "btnEscalonar"));
        onEdt(() -> { });
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Loads the cells' allocation view, as opposed to btnAtualizar1, which loaded the orders.
        click(field(tela, "btnAtualizar"));
        ContatoList celulas = field(tela, "listCelulasProdutivas");
        ContatoTable alocacao = field(tela, "tblAlocacaoCelulas");
        // Finds the row of this test's cell in the list and selects it later on the event thread.
        // The test only waits until that row exists.
        waitUntil(() -> {
            for (int i = 0; i < celulas.getModel().getSize(); i++) {
                if (((CelulaProdutivaPlanejProdSobEnc) celulas.getModel().getElementAt(i)).getCelulaProdutiva().equals(celula)) {
                    int linha = i;
                    SwingUtilities.invokeLater(() -> celulas.setSelectedIndex(linha));
                    return true;
                }
            }
            return false;
        }, "the cell listed");
        // One row per planned day of the cell: dia and then seguinte.
        waitUntil(() -> alocacao.getObjects().size() == 2, "the two days of the cell");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        List<PrevOcupCelulaProdutiva> doDia = ((DiaTrabalhoCelPlanejProdSobEnc) alocacao.getObjects().get(0)).getOcupCelulaProdutiva();
        SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
        // The position of the 08:00 forecast among the first day's occupations. It is the row that
        // gets moved.
        int manha = doDia.indexOf(doDia.stream().filter(p -> hora.format(p.getDataInicial()).equals("08:00")).findFirst().orElseThrow());
        // as a drop of the forecast on the next day's column does
        SwingUtilities.invokeLater(() -> ((AlocacaoDiaTrabEncTableModel) alocacao.getModel()).dragAndDropCell(alocacao, null, manha, 0, 0, 1));
        InformarPrevTrabalhoFrameSobEnc[] dialogo = new InformarPrevTrabalhoFrameSobEnc[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof InformarPrevTrabalhoFrameSobEnc && w.isShowing()) {
                    dialogo[0] = (InformarPrevTrabalhoFrameSobEnc) w;
                }
            }
            return dialogo[0] != null;
        }, "the forecast dialog");
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        ContatoTimeTextField fim = field(dialogo[0], "txtHorarioFinal");
        // 08:00 to 11:00 would be 3 hours, more than the forecast's 2, so confirming must be
        // refused.
        onEdt(() -> fim.setText("11:00"));
        click(field(dialogo[0], "btnConfirmar"));
        answer("O novo período informado não pode ser maior que o periodo inicial informado.", JOptionPane.OK_OPTION);
        // 08:00 to 09:00 moves 1 of the 2 hours, splitting the forecast.
        onEdt(() -> fim.setText("09:00"));
        click(field(dialogo[0], "btnConfirmar"));
        waitUntil(() -> !dialogo[0].isShowing() || messageDialog() != null, "the forecast split");
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            onEdt(dialogo[0]::dispose);
            onEdt(main::closeScreen);
            fail(recusa);
        }
        salvaCronograma();
        List<String> previstas = noBanco(OrdemServicoProdSobEnc.class, os.getIdentificador()).getSubDivisoesOS().get(0)
                .getPrevOcupCelProdutiva().stream()
                .map(p -> hhmm.format(p.getDataInicial()) + "-" + hhmm.format(p.getDataFinal()) + " " + p.getNumeroHoras()).sorted().toList();
        SimpleDateFormat ddmm = new SimpleDateFormat("dd/MM/yyyy");
        List<String> dias = noBanco(OrdemServicoProdSobEnc.class, os.getIdentificador()).getSubDivisoesOS().get(0)
                .getPrevOcupCelProdutiva().stream().filter(p -> hhmm.format(p.getDataFinal()).equals("09:00"))
                .map(p -> ddmm.format(p.getDataInicial())).toList();
        // Closing the screen before the assertions keeps it from staying open when one of them
        // fails.
        onEdt(main::closeScreen);
        // After the split the original forecast keeps its 08:00 to 10:00 times with 1.0 hour left.
        // The new one covers 08:00 to 09:00 with 1.0 hour, and the afternoon part is unchanged at
        // 0.5.
        assertEquals(List.of("08:00-09:00 1.0", "08:00-10:00 1.0", "13:00-13:30 0.5"), previstas);
        // the part moved lies on the day it was dropped on
        assertEquals(List.of(ddmm.format(seguinte)), dias);
    }

    /**
     * Remanejar no cronograma da linha: a forecast of a line subdivision from 08:00 to 10:00,
     * dragged from its day to the next day of the period, opens Informar Previsão de Trabalho; a
     * longer period is refused ("O novo período informado não pode ser maior que o periodo
     * inicial informado."); 08:00 to 10:00 of the next day puts the forecast of its 2 hours on
     * that day.
     */
    @Test
    void moveAPrevisaoDaLinhaParaOutroDia() throws Exception {
        main = loggedIn();
        String m = "lin " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date dia = new Date(f.parse("01/01/2090").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        Date seguinte = new Date(dia.getTime() + DIA_MS);
        // The cell's plan covers dia and seguinte, so the allocation view has a column for each.
        CelulaProdutiva celula = faseComPlano(m, dia, seguinte).getCelulaProdutiva();
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Remanejo " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(dia);
        // The period ends the day after seguinte, so both planned days fall inside it.
        periodo.setDataFinal(new Date(seguinte.getTime() + DIA_MS));
        PeriodoProducao salvo = TelaCadastro.salvar(periodo);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(new Date());
        os.setPeriodoProducao(salvo);
        os.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade("Porta " + m));
        SubdivisaoOSProdLinhaProd sub = subLinha(os, (short) 1, null);
        // A 2-hour forecast from 08:00 to 10:00 on dia, in the test's cell and period, stored with
        // the order so the screen shows it.
        PrevOcupCelulaProdutiva prevista = new PrevOcupCelulaProdutiva();
        prevista.setSubdivisaoOsLinProd(sub);
        prevista.setCelulaProdutiva(celula);
        prevista.setPeriodoProducao(salvo);
        prevista.setDataInicial(new Date(dia.getTime() + 8 * HORA_MS));
        prevista.setDataFinal(new Date(dia.getTime() + 10 * HORA_MS));
        prevista.setNumeroHoras(2.0);
        sub.getOcupacoesCelulaProd().add(prevista);
        CoreService.simpleSave(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), os);

        CronogramaProducaoFrame tela = (CronogramaProducaoFrame) UiTestSupport.openScreen(CronogramaProducaoFrame.class.getName());
        novo();
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        onEdt(() -> periodos.setSelectedItem(salvo));
        ContatoTable subs = field(tela, "tblSubdivisoes");
        click(field(tela, "btnAtualizar1"));
        waitUntil(() -> subs.getObjects().size() == 1, "the subdivision loaded");
        int avisos = otherMessages.size();
        click(field(tela, "btnAtualizar"));
        ContatoList celulas = field(tela, "listCelulasProdutivas");
        ContatoTable alocacao = field(tela, "tblAlocacaoCelulas");
        waitUntil(() -> {
            for (int i = 0; i < celulas.getModel().getSize(); i++) {
                if (((CelulaProdutivaPlanejProd) celulas.getModel().getElementAt(i)).getCelulaProdutiva().equals(celula)) {
                    int linha = i;
                    SwingUtilities.invokeLater(() -> celulas.setSelectedIndex(linha));
                    return true;
                }
            }
            return false;
        }, "the cell listed");
        // Waiting also on a dialog means a refusal fails the test with its text instead of timing
        // out.
        waitUntil(() -> alocacao.getObjects().size() == 2 || messageDialog() != null, "the two days of the cell");
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            fail(recusa);
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // Before the drop the first day holds only the forecast created above.
        assertEquals(1, ((DiaTrabalhoCelPlanejProd) alocacao.getObjects().get(0)).getOcupCelulaProdutiva().size());
        // as a drop of the forecast on the next day's column does
        SwingUtilities.invokeLater(() -> ((AlocacaoDiaTrabalhoTableModel) alocacao.getModel()).dragAndDropCell(alocacao, null, 0, 0, 0, 1));
        InformarPrevTrabalhoFrame[] dialogo = new InformarPrevTrabalhoFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof InformarPrevTrabalhoFrame && w.isShowing()) {
                    dialogo[0] = (InformarPrevTrabalhoFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the forecast dialog");
        ContatoDateTimeTextField inicio = field(dialogo[0], "txtDataInicial");
        ContatoDateTimeTextField fim = field(dialogo[0], "txtDataFinal");
        onEdt(() -> {
            // 08:00 to 11:00 on seguinte is 3 hours, longer than the forecast's 2, so confirming
            // must be refused.
            inicio.setCurrentDate(new Date(seguinte.getTime() + 8 * HORA_MS));
            fim.setCurrentDate(new Date(seguinte.getTime() + 11 * HORA_MS));
        });
        click(field(dialogo[0], "btnConfirmar"));
        answer("O novo período informado não pode ser maior que o periodo inicial informado.", JOptionPane.OK_OPTION);
        // 08:00 to 10:00 is exactly 2 hours, so the whole forecast moves to seguinte.
        onEdt(() -> fim.setCurrentDate(new Date(seguinte.getTime() + 10 * HORA_MS)));
        click(field(dialogo[0], "btnConfirmar"));
        waitUntil(() -> !dialogo[0].isShowing() || messageDialog() != null, "the forecast moved");
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            onEdt(dialogo[0]::dispose);
            onEdt(main::closeScreen);
            fail(recusa);
        }
        SimpleDateFormat hora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Read from the screen's second day row rather than from the database, because the
        // schedule is then cancelled instead of saved.
        List<String> noSeguinte = ((DiaTrabalhoCelPlanejProd) alocacao.getObjects().get(1)).getOcupCelulaProdutiva().stream()
                .map(p -> hora.format(p.getDataInicial()) + "-" + hora.format(p.getDataFinal()) + " " + p.getNumeroHoras()).toList();
        TelaCadastro.cancelar();
        onEdt(main::closeScreen);
        String d2 = f.format(seguinte);
        assertEquals(List.of(d2 + " 08:00-" + d2 + " 10:00 2.0"), noSeguinte);
    }
}
