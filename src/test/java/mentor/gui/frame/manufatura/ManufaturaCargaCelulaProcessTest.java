/*
 * Prints two production-cell listings to the viewer for a cell and a production period of their
 * own, and compares the numbers that follow the cell's name. The static helpers save periods,
 * cells, planned hours and occupation forecasts on a day picked per run. imprimir sets the filters
 * on the event thread, selects the viewing option and prints. It then closes both the viewer and
 * the screen, so each test opens its own screen before calling it.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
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

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCPCelProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula.ListagemCargaCelulaFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemdesempenhocelula.ListagemDesempenhoCelulaFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listagens of the production cells: their load (hours planned against the orders' forecasts) and
 * their performance (hours recorded against forecast) in a production period.
 */
@Order(30)
public class ManufaturaCargaCelulaProcessTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DIA_MS = 24L * 60 * 60 * 1000;


    /**
     * Works like Runnable but may throw checked exceptions, so the filter setup can use the
     * reflective field lookups.
     */
    interface Preparo {

        void run() throws Exception;
    }

    /**
     * The listing's filters set, printed to the screen: the texts it shows.
     */
    private static List<String> imprimir(MainFrame main, Object tela, Preparo filtros) throws Exception {
        // Both listing screens name their print panel printReportPanel1.
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            // Any exception from the filters is rethrown unchecked inside the event-thread block.
            try {
                filtros.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            // Scans every option and selects the one whose value equals
            // RelatorioService.VISUALIZAR; if several match, the last one found stays selected.
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Counting the messages first lets a message that appears during printing end the wait.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        // If a dialog shows, the test fails and reports the messages seen so far.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // The screen is closed here as well, so the caller must not use its screen after this
        // returns.
        onEdt(main::closeScreen);
        return textos;
    }

    public static PeriodoProducao periodo(String descricao, Date inicio, Date fim) throws Exception {
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao(descricao);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(inicio);
        periodo.setDataFinal(fim);
        return TelaCadastro.salvar(periodo);
    }

    public static CelulaProdutiva celula(String descricao) throws Exception {
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        return TelaCadastro.salvar(c);
    }

    /**
     * The result is 01/01/2055 plus (nanoTime / 1000 % 3000) steps of 30 days; for example, a
     * remainder of 2 gives 60 days later, 02/03/2055. The steps of 30 days are wider than the 20
     * days the tests use after it, so the dates of one run stay off another run's day.
     */
    public static Date diaProprio() throws Exception {
        return new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2055").getTime() + (System.nanoTime() / 1000 % 3000) * 30 * DIA_MS);
    }

    /**
     * Saves a plan dated on the given day with the given total hours, linked to one cell. The link
     * sits in the plan's cell list, so saving the plan also stores it.
     */
    public static void planejado(CelulaProdutiva celula, Date dia, double horas) throws Exception {
        PlanejTempoTrabalhoPCP plano = new PlanejTempoTrabalhoPCP();
        plano.setDescricao("Plano " + horas + " " + celula.getDescricao());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        plano.setDataCadastro(new Date());
        plano.setPeriodo(dia);
        plano.setTotalHoras(horas);
        PlanejTempoTrabalhoPCPCelProdutiva daCelula = new PlanejTempoTrabalhoPCPCelProdutiva();
        daCelula.setPlanejTempoTrabalhoPCP(plano);
        daCelula.setCelulaProdutiva(celula);
        plano.getCelulasProdutivas().add(daCelula);
        TelaCadastro.salvar(plano);
    }

    /**
     * Both dates are set to the period's start, with the forecast hours and the hours expected by
     * the route's efficiency.
     */
    public static void ocupado(CelulaProdutiva celula, PeriodoProducao periodo, double horas, double horasEfic) throws Exception {
        PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
        p.setCelulaProdutiva(celula);
        p.setPeriodoProducao(periodo);
        p.setDataInicial(periodo.getDataInicial());
        p.setDataFinal(periodo.getDataInicial());
        p.setNumeroHoras(horas);
        p.setNumeroHorasEficEsperada(horasEfic);
        TelaCadastro.salvar(p);
    }

    /**
     * A cell planned 40 hours in the period (and 100 in a month outside it) with forecasts of 10
     * and 6 hours (12 and 8 by the route's efficiency) in the period, listed filtered on it: 40
     * available, 16 used, 24 left (60%), 20 by the route's efficiency (50%).
     */
    @Test
    void listaACargaDaCelulaNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        Date inicio = diaProprio();
        // The period runs from inicio to 10 days later.
        PeriodoProducao salvo = periodo("Carga " + m, inicio, new Date(inicio.getTime() + 10 * DIA_MS));
        CelulaProdutiva celula = celula("Torno " + m);
        // The plan on day 2 falls inside the period; the 100 hours on day 20 fall outside it and
        // must not count.
        planejado(celula, new Date(inicio.getTime() + 2 * DIA_MS), 40.0);
        planejado(celula, new Date(inicio.getTime() + 20 * DIA_MS), 100.0);
        // The forecasts add up to 10 + 6 = 16 hours used, and to 12 + 8 = 20 hours by the route's
        // efficiency.
        ocupado(celula, salvo, 10.0, 12.0);
        ocupado(celula, salvo, 6.0, 8.0);

        ListagemCargaCelulaFrame tela = (ListagemCargaCelulaFrame) UiTestSupport.openScreen(ListagemCargaCelulaFrame.class.getName());
        List<String> textos = imprimir(main, tela, () -> {
            ((ContatoComboBox) field(tela, "cmbPeriodoProducao")).setSelectedItem(salvo);
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).doClick();
            RangeEntityFinderFrame celulas = field(tela, "pnlCelulaProdutiva");
            celulas.getPnlInicial().setAndShowCurrentObject(celula);
            celulas.getPnlFinal().setAndShowCurrentObject(celula);
        });
        // The seven numbers after the cell's name are the row that is compared.
        int linha = textos.indexOf("Torno " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        DecimalFormat horas = new DecimalFormat("#,##0.00");
        // 40 planned, 16 used (10 + 6), 20 by efficiency (12 + 8), 24 left (40 − 16), 20 left by
        // efficiency (40 − 20), 60% (24 / 40) and 50% (20 / 40). The numbers are formatted with
        // the default locale's separators.
        assertEquals(List.of(40.0, 16.0, 20.0, 24.0, 20.0, 60.0, 50.0).stream().map(horas::format).toList(),
                textos.subList(linha + 1, linha + 8));
    }

    /**
     * Listagem Desempenho de Células by production period, with hours: a cell forecast 8 and 4
     * hours in the period (100 after it) whose phase's events recorded 9 hours in it (50 before
     * it) is listed with 12 forecast, 9 recorded, 75% performance.
     */
    @Test
    void listaODesempenhoDaCelulaNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        Date inicio = diaProprio();
        Date fim = new Date(inicio.getTime() + 10 * DIA_MS);
        PeriodoProducao salvo = periodo("Desempenho " + m, inicio, fim);
        CelulaProdutiva celula = celula("Fresa " + m);
        // Each pair is {hours, day offset}: 8 on day 1 and 4 on day 5 fall inside the 10-day
        // period, giving 12 forecast; 100 on day 20 falls after it.
        for (double[] h : new double[][] {{8, 1}, {4, 5}, {100, 20}}) {
            PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
            p.setCelulaProdutiva(celula);
            p.setDataInicial(new Date(inicio.getTime() + (long) h[1] * DIA_MS));
            p.setNumeroHoras(h[0]);
            TelaCadastro.salvar(p);
        }
        // A route with one phase on the cell. The phase is taken back from the saved route, so the
        // events refer to the stored phase.
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        FaseProdutiva fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setCelulaProdutiva(celula);
        fase.setAtivo((short) 1);
        fase.setNumeroOrdem((short) 1);
        roteiro.getFasesProdutivas().add(fase);
        FaseProdutiva daCelula = TelaCadastro.salvar(roteiro).getFasesProdutivas().get(0);
        // Each pair is {hours, day offset}: 9 hours on day 3 fall inside the period; 50 hours 5
        // days before the start fall outside it.
        for (double[] h : new double[][] {{9, 3}, {50, -5}}) {
            EventoOsProducaoLinhaProd e = new EventoOsProducaoLinhaProd();
            e.setFaseProdutiva(daCelula);
            e.setDataAbertura(new Date(inicio.getTime() + (long) h[1] * DIA_MS));
            e.setHoraEvento(h[0]);
            TelaCadastro.salvar(e);
        }

        ListagemDesempenhoCelulaFrame tela = (ListagemDesempenhoCelulaFrame) UiTestSupport.openScreen(ListagemDesempenhoCelulaFrame.class.getName());
        List<String> textos = imprimir(main, tela, () -> {
            ((ContatoComboBox) field(tela, "cmbPeriodoProducao")).setSelectedItem(salvo);
            ((ContatoCheckBox) field(tela, "chcImprimirHoras")).setSelected(true);
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).doClick();
            RangeEntityFinderFrame celulas = field(tela, "pnlCelulaProdutiva");
            celulas.getPnlInicial().setAndShowCurrentObject(celula);
            celulas.getPnlFinal().setAndShowCurrentObject(celula);
        });
        int linha = textos.indexOf("Fresa " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        DecimalFormat horas = new DecimalFormat("#,##0.00");
        // 12 forecast, 9 recorded, and 9 / 12 = 75% performance.
        assertEquals(List.of(12.0, 9.0, 75.0).stream().map(horas::format).toList(), textos.subList(linha + 1, linha + 4));
    }
}
