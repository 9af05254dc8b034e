package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.saidanotas.RelatorioIndividualSaidaNotasFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single report of an invoice shipment ("Relatorio Individual Saida Notas"), opened from the
 * sales menu: it prints the shipment shown on the shipment screen, and only from that screen.
 */
@Order(30)
class VendasSaidaNotasProcessTest {

    /**
     * Opened from its own menu node the panel is the screen shown, not a shipment screen, so
     * printing is refused ("A tela selecionada não é uma Saída de Notas.") and no report shows.
     */
    @Test
    void refusesToPrintOutsideTheShipmentScreen() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        RelatorioIndividualSaidaNotasFrame tela = (RelatorioIndividualSaidaNotasFrame) UiTestSupport
                .openScreen(RelatorioIndividualSaidaNotasFrame.class.getName());
        try {
            PrintReportPanel imprimir = UiTestSupport.field(tela, "printReportPanel1");
            onEdt(() -> VendasListagensProcessTest.visualizar(imprimir));
            click(imprimir.getBtnOk());
            assertEquals("A tela selecionada não é uma Saída de Notas.",
                    UiTestSupport.answer("Saída de Notas", JOptionPane.OK_OPTION));
            assertNull(UiTestSupport.viewer());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
