/*
 * Tests that the Imprimir button of four payroll record screens opens a reports window that prints
 * the record shown. Each test stores its own records, tagged with a fresh mark so its text can be
 * found among other data. It then opens the screen, loads the record by its identifier and presses
 * Imprimir. `relatorios` waits for the reports window and `painel` switches a report panel to
 * Visualizar. The printed lines come back from the viewer and are checked. Every test disposes the
 * reports window and closes the screen in a finally block, so a failed assertion leaves no window
 * behind for the next test.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.CadastroConvencaoColetivaFrame;
import mentor.gui.frame.rh.complementosalario.CalculoComplementoSalarioFrame;
import mentor.gui.frame.rh.complementosalario.relatorios.RelatorioConferenciaComplementoSalario;
import mentor.gui.frame.rh.geracaoarquivos.dirf.ArquivoDirfFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioConferenciaDirfFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioConferenciaSiglaDirfFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioInformeRendimentoDirfFrame;
import mentor.gui.frame.rh.provisao.ApuracaoCustoProvisaoFrame;
import mentor.gui.frame.rh.provisao.relatorio.ListagemCustoMensal;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the payroll's record screens on a record of the test: the reports window the
 * screen opens prints the record shown (the monthly cost apuration, the salary complement, the
 * collective agreement's complement, the DIRF of a year).
 */
@Order(30)
class RhImpressaoProcessTest {

    /**
     * Parses and formats the dd/MM/yyyy dates used in every record, such as "31/03/2026".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Runs before each test: it closes windows left by earlier tests, then starts the main screen
     * that `abrir` and `buscar` work in.
     */
    @BeforeEach
    void entrar() throws Exception {
        UiTestSupport.closeLeftovers();
        mentor.gui.frame.cadastros.TelaCadastro.main();
    }

    /**
     * Imprimir on the record shown: the reports window it opens.
     */
    private static RelatoriosBaseFrame relatorios() throws Exception {
        toolbar("Imprimir");
        // A one-element array holds the result because the lambda cannot assign a local variable;
        // `waitUntil` polls until a showing reports window is found and captured.
        RelatoriosBaseFrame[] janela = new RelatoriosBaseFrame[1];
        waitUntil(() -> (janela[0] = UiTestSupport.showing(RelatoriosBaseFrame.class)) != null, "the screen's reports");
        return janela[0];
    }

    /**
     * The print panel of the report panel of that class in the reports window, set to Visualizar.
     */
    private static PrintReportPanel painel(RelatoriosBaseFrame relatorios, Class<? extends Container> tipo) throws Exception {
        // Takes the first component of the given class under the content pane (the predicate
        // accepts any) and reads its print panel from the field named printReportPanel1.
        PrintReportPanel painel = field(UiTestSupport.find(relatorios.getContentPane(), tipo, p -> true), "printReportPanel1");
        // The switch to Visualizar runs on the Swing event thread, so the report goes to a viewer
        // whose text `printToViewer` can read.
        onEdt(() -> TransportadorCteListagemProcessTest.visualizar(painel));
        return painel;
    }

    /**
     * A complement of March 2026 of its own collaborators (each in a cost centre of his own), each
     * paid with a 10 % raise: 3,000.00 of the event, 300.00 of complement.
     */
    private static CalculoComplementoSalario complementoPago(String m, Colaborador... colaboradores) throws Exception {
        // The calculation type and the event are saved first and then joined by a saved
        // TipoCalculoEvento, so every period item refers to stored records.
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("RH23 Complemento " + m);
        Evento e = new Evento();
        // The code falls between 7,000,000 and 7,999,999 and changes with the clock, so repeated
        // runs are unlikely to reuse a code.
        e.setCodigo(7000000 + System.nanoTime() % 1000000);
        e.setDescricao("RH23 Diferenca " + m);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento evento = new TipoCalculoEvento();
        evento.setEvento(salvar(e));
        evento.setTipoCalculo(salvar(folha));
        evento = salvar(evento);
        CalculoComplementoSalario c = new CalculoComplementoSalario();
        c.setDescricao("RH23 Dissidio " + m);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(DIA.parse("01/04/2026"));
        c.setPeriodoInicial(DIA.parse("01/03/2026"));
        c.setPeriodoFinal(DIA.parse("31/03/2026"));
        c.setDataPagamento(DIA.parse("05/04/2026"));
        // Each collaborator gets two things: an item with a 10 % raise and a payment with one
        // March period. That period has one item of 3,000.00 of event and 300.00 of complement,
        // and 300.00 is 10 % of 3,000.00.
        for (Colaborador colaborador : colaboradores) {
            ItemComplementoSalarioColaboradores comAumento = new ItemComplementoSalarioColaboradores();
            comAumento.setColaborador(colaborador);
            comAumento.setPercAumento(10.0);
            // Each child is given its back reference (to c, the payment or the period) before c is
            // saved, so the whole graph points back to this complement.
            comAumento.setComplementoSalario(c);
            c.getItensColaboradores().add(comAumento);
            PagamentoFolhaCompColaborador pagamento = new PagamentoFolhaCompColaborador();
            pagamento.setColaborador(colaborador);
            pagamento.setPercAumento(10.0);
            pagamento.setCalculoComplementoSalario(c);
            FolhaComplementarPeriodo marco = new FolhaComplementarPeriodo();
            marco.setPeriodo(DIA.parse("01/03/2026"));
            marco.setPercentualAumento(10.0);
            marco.setPagamentoComplementar(pagamento);
            FolhaComplementarPeriodoItem item = new FolhaComplementarPeriodoItem();
            item.setTipoCalculoEvento(evento);
            item.setValorEvento(3000.0);
            item.setValorComplemento(300.0);
            item.setFolhaComplementar(marco);
            marco.getFolhaComplementarPeriodoItem().add(item);
            pagamento.getFolhaComplementares().add(marco);
            c.getPagamentosComplementares().add(pagamento);
        }
        return salvar(c);
    }

    /**
     * Apuração Custo Provisão: the apuration stored for its collaborator, shown and printed
     * (Apuracao Custo Mensal), lists him with his costs.
     */
    @Test
    void imprimeOCustoMensalDaApuracao() throws Exception {
        String m = marca();
        // The collaborator is created by a helper of another test class, with admission 01/01/2020
        // and a salary of 3,000.00.
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH23 Custo " + m, "01/01/2020", 3000.0);
        ApuracaoCustoProvisao a = new ApuracaoCustoProvisao();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setDataCadastro(DIA.parse("01/06/2026"));
        a.setPeriodo(DIA.parse("31/05/2026"));
        ItemCustoMensalColaborador item = new ItemCustoMensalColaborador();
        item.setColaborador(colaborador);
        item.setVlrFgts(240.0);
        item.setVlrMultaRecisao(96.0);
        item.setInssEmpresa(600.0);
        item.setVlrInssTerceiros(0.0);
        item.setVlrAvisoIndenizado(0.0);
        item.setVlrCustoMensal(0.0);
        // The total matches the parts: 240.00 FGTS + 96.00 termination fine + 600.00 company INSS
        // + 0 for the rest = 936.00.
        item.setTotalCustoColaborador(936.0);
        item.setApuracaoCusto(a);
        a.getItensCusto().add(item);
        ApuracaoCustoProvisao apuracao = salvar(a);

        // The apuration is loaded into the screen by its identifier before Imprimir, because the
        // report prints the record shown.
        BasePanel tela = abrir(ApuracaoCustoProvisaoFrame.class);
        buscar(tela, apuracao.getIdentificador());
        RelatoriosBaseFrame relatorios = relatorios();
        try {
            List<String> textos = UiTestSupport.printToViewer(painel(relatorios, ListagemCustoMensal.class), "the monthly cost listing");
            // The listing must show both the collaborator's name and his registration number; the
            // supplier prints the whole text list when an assertion fails.
            assertTrue(textos.contains("RH23 Custo " + m), textos::toString);
            assertTrue(textos.contains(colaborador.getNumeroRegistro()), textos::toString);
        } finally {
            onEdt(relatorios::dispose);
            fechar();
        }
    }

    /**
     * Cálculo Complemento Salário: the complement stored, shown and printed (Relatorio de
     * Conferencia de Complemento), lists its collaborator, his cost centre and the event paid.
     */
    @Test
    void imprimeAConferenciaDoComplementoSalarial() throws Exception {
        String m = marca();
        // The helper puts the collaborator in a cost centre of his own, which the report's
        // cost-centre line is checked against below.
        Colaborador colaborador = RhPrevisoesProcessTest.colaboradorNoCentro("RH23 Conferencia " + m, "01/03/2025");
        CalculoComplementoSalario complemento = complementoPago(m, colaborador);

        BasePanel tela = abrir(CalculoComplementoSalarioFrame.class);
        buscar(tela, complemento.getIdentificador());
        RelatoriosBaseFrame relatorios = relatorios();
        try {
            List<String> textos = UiTestSupport.printToViewer(painel(relatorios, RelatorioConferenciaComplementoSalario.class), "the complement check");
            // The collaborator's name and the event's description come from this test's mark, so
            // they cannot match rows of other data.
            assertTrue(textos.contains("RH23 Conferencia " + m), textos::toString);
            assertTrue(textos.contains("RH23 Diferenca " + m), textos::toString);
            // the cost centre's code and name, cut at the column's width
            assertTrue(textos.stream().anyMatch(l -> l.startsWith(colaborador.getCentroCusto().getCodigo() + " - RH12")), textos::toString);
            // the header: the company's name only when given (this panel gives none)
            assertTrue(textos.contains("Períodos 03/2026 a 03/2026 - Pagamento 05/04/2026"), textos::toString);
        } finally {
            onEdt(relatorios::dispose);
            fechar();
        }
    }

    /**
     * Relatorio de Conferencia de Complemento filtered by cost centre: of a complement of two
     * collaborators in two centres, the range of the second centre alone prints his rows, and
     * no report of the other centre.
     */
    @Test
    void conferenciaDoComplementoSoDaFaixaDeCentrosDeCusto() throws Exception {
        String m = marca();
        Colaborador fora = RhPrevisoesProcessTest.colaboradorNoCentro("RH23 Fora " + m, "01/03/2025");
        Colaborador dentro = RhPrevisoesProcessTest.colaboradorNoCentro("RH23 Dentro " + m, "01/03/2025");
        CalculoComplementoSalario complemento = complementoPago(m, fora, dentro);

        BasePanel tela = abrir(CalculoComplementoSalarioFrame.class);
        buscar(tela, complemento.getIdentificador());
        RelatoriosBaseFrame relatorios = relatorios();
        try {
            PrintReportPanel painel = painel(relatorios, RelatorioConferenciaComplementoSalario.class);
            // The report panel itself is looked up again to reach its filter check box and range
            // finder, which `painel` does not return.
            RelatorioConferenciaComplementoSalario conferencia = UiTestSupport.find(relatorios.getContentPane(), RelatorioConferenciaComplementoSalario.class, p -> true);
            // Ticking the filter enables the cost-centre range; both ends are set to the second
            // collaborator's centre, so the range holds that centre alone.
            click(field(conferencia, "chcFiltrarCentroCusto"));
            CentroCustoRangeEntityFinder faixa = field(conferencia, "pnlCentroCusto");
            // Both range ends are set on the event thread because they change Swing components.
            onEdt(() -> {
                faixa.getPnlInicial().setAndShowCurrentObject(dentro.getCentroCusto());
                faixa.getPnlFinal().setAndShowCurrentObject(dentro.getCentroCusto());
            });
            List<String> textos = UiTestSupport.printToViewer(painel, "the complement check of the range");
            assertTrue(textos.contains("RH23 Dentro " + m), textos::toString);
            assertFalse(textos.contains("RH23 Fora " + m), textos::toString);
            // Waiting for the print to finish comes first, so any later report would already be
            // open when the viewer is checked for null.
            waitUntil(() -> !UiTestSupport.saving(), "the print to end");
            assertNull(UiTestSupport.viewer(), "a report of a centre out of the range");
        } finally {
            onEdt(relatorios::dispose);
            fechar();
        }
    }

    /**
     * Cadastro Convenção Coletiva: printing the complement of an agreement that has none is
     * refused ("Convenção sem Complemento Salarial"); the agreement given its complement prints
     * the complement's collaborator.
     */
    @Test
    void imprimeOComplementoDaConvencaoColetiva() throws Exception {
        String m = marca();
        CadastroConvencaoColetiva c = new CadastroConvencaoColetiva();
        c.setDescricao("RH23 Convencao " + m);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(DIA.parse("01/04/2026"));
        // The agreement is saved with no complement, which the first print must refuse.
        CadastroConvencaoColetiva convencao = salvar(c);

        BasePanel tela = abrir(CadastroConvencaoColetivaFrame.class);
        buscar(tela, convencao.getIdentificador());
        RelatoriosBaseFrame relatorios = relatorios();
        try {
            PrintReportPanel painel = painel(relatorios, RelatorioConferenciaComplementoSalario.class);
            // Pressing OK with no complement shows the refusal dialog, which is answered with OK.
            click(painel.getBtnOk());
            answer("Convenção sem Complemento Salarial", JOptionPane.OK_OPTION);
        } finally {
            onEdt(relatorios::dispose);
        }

        Colaborador colaborador = RhPrevisoesProcessTest.colaboradorNoCentro("RH23 Convencionado " + m, "01/03/2025");
        // The complement is attached and the agreement saved again, then the agreement is reloaded
        // into the screen so it shows the complement before Imprimir.
        convencao.setComplementoSalario(complementoPago(m, colaborador));
        salvar(convencao);
        buscar(tela, convencao.getIdentificador());
        relatorios = relatorios();
        try {
            List<String> textos = UiTestSupport.printToViewer(painel(relatorios, RelatorioConferenciaComplementoSalario.class), "the agreement's complement");
            assertTrue(textos.contains("RH23 Convencionado " + m), textos::toString);
        } finally {
            onEdt(relatorios::dispose);
            fechar();
        }
    }

    /**
     * Arquivo Dirf: the DIRF of a year of its own, whose payroll paid its collaborator 1,234.56
     * of an event given the DIRF code RTRT, printed: Conferência Folha Dirf lists him with the
     * code, Conferência por Sigla the code, and Informe de Rendimentos refuses without a
     * collaborator ("Primeiro, informe um colaborador.") and prints his with him chosen.
     */
    @Test
    void imprimeAsConferenciasEOInformeDaDirf() throws Exception {
        String m = marca();
        // Picks a base year of its own: the remainder is below 7000, so for a remainder of 5345
        // the year is 7545. This keeps the DIRF data apart from other years.
        int ano = 2200 + (int) (System.nanoTime() % 7000);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH23 Dirf " + m, "01/01/2020", 3000.0);
        TipoCalculo t = new TipoCalculo();
        t.setDescricao("RH23 Folha " + m);
        // This chain links the collaborator to the event: the calculation type, the event, a
        // TipoCalculoEvento joining them, and an active EventoColaborador for him.
        TipoCalculo mensal = salvar(t);
        Evento e = new Evento();
        e.setCodigo(7000000 + System.nanoTime() % 1000000);
        e.setDescricao("RH23 Rendimento " + m);
        e.setTipoEvento((short) 1);
        Evento rendimento = salvar(e);
        TipoCalculoEvento tce = new TipoCalculoEvento();
        tce.setEvento(rendimento);
        tce.setTipoCalculo(mensal);
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(colaborador);
        ec.setTipoCalculoEvento(salvar(tce));
        ec.setAtivo((short) 1);
        EventoColaborador doColaborador = salvar(ec);
        // The DIRF code RTRT is mapped to the event, so the amount paid through it is reported
        // under that code.
        TipoEventoDirf rtrt = new TipoEventoDirf();
        rtrt.setCodigo("RTRT");
        DeParaTipoEventoDirf dePara = new DeParaTipoEventoDirf();
        dePara.setEvento(rendimento);
        dePara.setTipoEventoDirf(salvar(rtrt));
        salvar(dePara);
        // The period opened is March of the chosen year, paid 05/04; the finished payroll movement
        // in it pays 1,234.56 of the event.
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(mensal);
        aberta.setDataInicio(DIA.parse("01/03/" + ano));
        aberta.setDataFinal(DIA.parse("31/03/" + ano));
        aberta.setDataPagamento(DIA.parse("05/04/" + ano));
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(salvar(aberta));
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        ItemMovimentoFolha pago = new ItemMovimentoFolha();
        pago.setMovimentoFolha(folha);
        pago.setEventoColaborador(doColaborador);
        pago.setValor(1234.56);
        folha.getItensMovimentoFolha().add(pago);
        salvar(folha);
        // The DIRF file takes the same base year and is dated January of the next year, with the
        // logged-in company's RH data and the company as responsible.
        ArquivoDirf a = new ArquivoDirf();
        a.setAnoBase((long) ano);
        a.setDataCadastro(DIA.parse("10/01/" + (ano + 1)));
        a.setEmpresaRh(StaticObjects.getEmpresaRh());
        a.setResponsavelEmpresa(StaticObjects.getLogedEmpresa());
        ArquivoDirf dirf = salvar(a);

        BasePanel tela = abrir(ArquivoDirfFrame.class);
        buscar(tela, dirf.getIdentificador());
        RelatoriosBaseFrame relatorios = relatorios();
        try {
            List<String> folhaDirf = UiTestSupport.printToViewer(painel(relatorios, RelatorioConferenciaDirfFrame.class), "the DIRF payroll check");
            // The payroll check lists the collaborator on a line that starts with his name
            // followed by " - CPF", and the code RTRT on a line of its own.
            assertTrue(folhaDirf.stream().anyMatch(l -> l.startsWith("RH23 Dirf " + m + " - CPF")), folhaDirf::toString);
            assertTrue(folhaDirf.contains("RTRT"), folhaDirf::toString);

            List<String> siglas = UiTestSupport.printToViewer(painel(relatorios, RelatorioConferenciaSiglaDirfFrame.class), "the DIRF codes check");
            assertTrue(siglas.contains("RTRT"), siglas::toString);

            // The report panel is found to reach its collaborator field; `painel` then sets its
            // print panel to Visualizar.
            RelatorioInformeRendimentoDirfFrame informe = UiTestSupport.find(relatorios.getContentPane(), RelatorioInformeRendimentoDirfFrame.class, p -> true);
            PrintReportPanel imprimir = painel(relatorios, RelatorioInformeRendimentoDirfFrame.class);
            // The first OK, made before a collaborator is chosen, must be refused with a dialog
            // that is answered.
            click(imprimir.getBtnOk());
            answer("Primeiro, informe um colaborador.", JOptionPane.OK_OPTION);
            AutoCompleteSearchEntityFrame pnlColaborador = field(informe, "pnlColaborador");
            onEdt(() -> pnlColaborador.setAndShowCurrentObject(colaborador));
            // With the collaborator chosen, the same print panel is printed again by the helper of
            // the other test, which returns the viewer's lines.
            List<String> rendimentos = TransportadorCteListagemProcessTest.imprime(imprimir);
            assertTrue(rendimentos.stream().anyMatch(l -> l.startsWith("RH23 Dirf " + m + " - CPF")), rendimentos::toString);
        } finally {
            onEdt(relatorios::dispose);
            fechar();
        }
    }
}
