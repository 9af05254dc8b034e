package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;

import contato.swing.ContatoDateTextField;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.fiscal.relatorios.ListagemEntradaSaidaPorGIFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The summary of entries and exits by state for the GI/ICMS ({@link ListagemEntradaSaidaPorGIFrame}),
 * from its menu node.
 */
@Order(30)
class FiscalResumoGIProcessTest {

    /**
     * The summary is refused without its period: first without the initial date ("Informe a data
     * inicial."), then without the final date ("Informe a data final.").
     */
    @Test
    void resumoPorUfPedeOPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        ListagemEntradaSaidaPorGIFrame tela = (ListagemEntradaSaidaPorGIFrame) UiTestSupport.openScreen(ListagemEntradaSaidaPorGIFrame.class.getName());
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            click(imprimir.getBtnOk());
            answer("Informe a data inicial.", JOptionPane.OK_OPTION);
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(2026, Calendar.MAY, 1).getTime());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The print panel ignores a second click within 3 seconds of the one before.
            Thread.sleep(3100);
            click(imprimir.getBtnOk());
            answer("Informe a data final.", JOptionPane.OK_OPTION);
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }
}
