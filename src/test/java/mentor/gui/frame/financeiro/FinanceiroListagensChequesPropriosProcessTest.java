/*
 * Seeds the company's own cheques, opens three cheque listings and checks which of the seeded
 * cheques each report shows. Each test tags its cheques' payee with m, a number taken from
 * System.nanoTime(), and dates them through dia, so the assertions find only this run's rows.
 * Every cheque is saved with CoreService.simpleSave. The test then opens the listing screen, sets
 * its filters inside onEdt, and renders the report with
 * FinanceiroListagensChequesProcessTest.visualizar. It checks for payee names in the texts that
 * call returns, and closes the screen at the end.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;

import contato.swing.ContatoDateTextField;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.financeiro.compensacaocheque.CompensacaoChequeFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemChequesTransitoFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequesFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of the company's own cheques (emission and compensation), on cheques the test enters.
 */
@Order(30)
class FinanceiroListagensChequesPropriosProcessTest {

    /**
     * Returns the date deslocamento days after 1 Jan 2002. Because clear() zeroes every field
     * first, the result has no time of day, so dates built from the same offset compare equal.
     * Example: dia(20) gives 21 Jan 2002.
     */
    private static Date dia(int deslocamento) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2002, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, deslocamento);
        return c.getTime();
    }

    /**
     * Saves a cheque and returns the saved instance. Every cheque gets the same bank, agency,
     * account, number 55 and value 120.0, so only the payee tells two of them apart in a listing.
     * All four dates are set to emissao.
     */
    private static Cheque cheque(String favorecido, Date emissao) throws Exception {
        Cheque c = new Cheque();
        c.setBanco("001");
        c.setAgencia("4321");
        c.setContaCorrente("98765");
        c.setNumero(55);
        c.setValor(120.0);
        c.setFavorecido(favorecido);
        c.setDataEmissao(emissao);
        c.setDataEntrada(emissao);
        c.setDataVencimento(emissao);
        c.setDataValidade(emissao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Cheque.class), c);
    }

    /**
     * Emissão de cheques filtered by emission date lists the cheque written that day and not one
     * written ten days later.
     */
    @Test
    void emissaoPorDataDeEmissao() throws Exception {
        MainFrame main = loggedIn();
        // m lies in 0..999999 and d in 20..7019. Example: m = 123456 gives m % 7000 = 4456, so d =
        // 4476.
        long m = System.nanoTime() % 1000000L;
        int d = 20 + (int) (m % 7000);
        cheque("EMITIDO FIN " + m, dia(d));
        // This cheque is issued ten days after the filtered day, so it must fall outside a one-day
        // emission range.
        cheque("DEPOIS FIN " + m, dia(d + 10));

        ListagemEmissaoChequesFrame tela = (ListagemEmissaoChequesFrame) UiTestSupport.openScreen(ListagemEmissaoChequesFrame.class.getName());
        AbstractButton chkData = field(tela, "chkLeachToDate");
        AbstractButton emissao = field(tela, "rdbDataEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        // The date filter check box is clicked before the emission-date radio and before the two
        // dates are set. doClick runs the buttons' action listeners just as a user's click would.
        onEdt(() -> {
            chkData.doClick();
            emissao.doClick();
            inicial.setCurrentDate(dia(d));
            fim.setCurrentDate(dia(d));
        });
        // The assertion messages join every text of the report, so a failure prints the whole
        // listing.
        List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(tela, "printReportPanel1"));
        assertTrue(textos.contains("EMITIDO FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("DEPOIS FIN " + m), () -> String.join("\n", textos));
        onEdt(main::closeScreen);
    }

    /**
     * Saves the compensation first and sets the saved instance, not the new one, on the cheque.
     * Only then is the cheque saved again, so the cheque refers to the stored compensation.
     */
    private static void compensar(Cheque cheque, Date dia) throws Exception {
        CompensacaoCheque compensacao = new CompensacaoCheque();
        compensacao.setDataCompensacao(dia);
        compensacao.setCheque(cheque);
        cheque.setCompensacaoCheque(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(CompensacaoCheque.class), compensacao));
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Cheque.class), cheque);
    }

    /**
     * Cheques em Trânsito on a consult date, showing the cheques issued from a day on: a cheque
     * issued before the consult date and compensated after it is listed; one compensated before
     * it is not, nor one issued before the day the listing shows from.
     */
    @Test
    void transitoNaDataDaConsulta() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        int d = 20 + (int) (m % 7000);
        // Three cheques are seeded. The first is issued on d and compensated on d + 5. The second
        // is issued on d and compensated on d + 1. The third is issued on d - 3 and never
        // compensated. With the consult date d + 2 and display from d - 1, only the first is still
        // in transit.
        compensar(cheque("TRANSITO DEPOIS " + m, dia(d)), dia(d + 5));
        compensar(cheque("TRANSITO ANTES " + m, dia(d)), dia(d + 1));
        cheque("TRANSITO ANTIGO " + m, dia(d - 3));

        ListagemChequesTransitoFrame tela = (ListagemChequesTransitoFrame) UiTestSupport.openScreen(ListagemChequesTransitoFrame.class.getName());
        ContatoDateTextField consulta = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField exibicao = field(tela, "txtDataInicialExibicao");
        onEdt(() -> {
            // The consult date goes into the field named txtDataEmissaoInicial, and the display
            // start into txtDataInicialExibicao.
            consulta.setCurrentDate(dia(d + 2));
            exibicao.setCurrentDate(dia(d - 1));
        });
        List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(tela, "printReportPanel1"));
        assertTrue(textos.contains("TRANSITO DEPOIS " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("TRANSITO ANTES " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("TRANSITO ANTIGO " + m), () -> String.join("\n", textos));
        onEdt(main::closeScreen);
    }

    /**
     * Compensação de cheques, from the print panel of the compensation screen: "Compensados" for
     * the compensation day lists the compensated cheque and not the open one; "Não Compensados"
     * the other way round.
     */
    @Test
    void compensadosOuNao() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        int d = 20 + (int) (m % 7000);
        Cheque compensado = cheque("COMPENSADO PROPRIO " + m, dia(d));
        cheque("ABERTO PROPRIO " + m, dia(d));
        // Same steps as compensar, written inline: the compensation on d + 2 is saved before it is
        // set on the cheque, then the cheque is saved again.
        CompensacaoCheque compensacao = new CompensacaoCheque();
        compensacao.setDataCompensacao(dia(d + 2));
        compensacao.setCheque(compensado);
        compensacao = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(CompensacaoCheque.class), compensacao);
        compensado.setCompensacaoCheque(compensacao);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Cheque.class), compensado);

        // The compensation listing is not a menu screen. The Imprimir button in the main toolbar
        // opens it inside a separate RelatoriosBaseFrame window.
        UiTestSupport.openScreen(CompensacaoChequeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        AtomicReference<ListagemCompensacaoChequesFrame> painel = new AtomicReference<>();
        // Polls every window for a showing RelatoriosBaseFrame and searches it for the listing
        // panel. When several match, the last one found is kept.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    painel.set(UiTestSupport.find((RelatoriosBaseFrame) w, ListagemCompensacaoChequesFrame.class, x -> true));
                }
            }
            return painel.get() != null;
        }, "the compensation listing");
        ListagemCompensacaoChequesFrame tela = painel.get();
        // The finally block disposes the report window and closes the screen even when an
        // assertion fails.
        try {
            AbstractButton compensados = field(tela, "rdbCompensados");
            AbstractButton naoCompensados = field(tela, "rdbNaoCompensados");
            ContatoDateTextField inicial = field(tela, "txtDataCompensacaoInicial");
            ContatoDateTextField fim = field(tela, "txtDataCompensacaoFinal");
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            onEdt(() -> {
                // Compensados is selected with a one-day range on the compensation date d + 2, the
                // day the seeded compensation carries.
                compensados.doClick();
                inicial.setCurrentDate(dia(d + 2));
                fim.setCurrentDate(dia(d + 2));
            });
            List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(imprimir);
            assertTrue(textos.contains("COMPENSADO PROPRIO " + m), () -> String.join("\n", textos));
            assertFalse(textos.contains("ABERTO PROPRIO " + m), () -> String.join("\n", textos));
            // the print panel ignores a click within 3 seconds of the one before
            Thread.sleep(3100);
            // Only the radio changes here; the dates stay at d + 2. Rendering again through the
            // same panel must now list the open cheque and not the compensated one.
            onEdt(naoCompensados::doClick);
            List<String> abertos = FinanceiroListagensChequesProcessTest.visualizar(imprimir);
            assertTrue(abertos.contains("ABERTO PROPRIO " + m), () -> String.join("\n", abertos));
            assertFalse(abertos.contains("COMPENSADO PROPRIO " + m), () -> String.join("\n", abertos));
        } finally {
            onEdt(() -> SwingUtilities.getWindowAncestor(tela).dispose());
            onEdt(main::closeScreen);
        }
    }
}
