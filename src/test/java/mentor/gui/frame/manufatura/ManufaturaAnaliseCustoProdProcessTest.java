package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.viewer;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The individual report of the production cost analysis, which prints the analysis of the screen
 * shown in the main window when it opens.
 */
@Order(30)
class ManufaturaAnaliseCustoProdProcessTest {

    /**
     * Individual Análise Custo Produção opened from its menu node with no analysis on screen:
     * printing is refused with the panel's message, and no report is shown.
     */
    @Test
    void recusaImprimirSemAnaliseNaTela() throws Exception {
        MainFrame main = loggedIn();
        IndividualAnaliseCustoProdFrame tela = (IndividualAnaliseCustoProdFrame) UiTestSupport.openScreen(IndividualAnaliseCustoProdFrame.class.getName());
        String recusa;
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            click(imprimir.getBtnOk());
            recusa = answer("Análise de custo", JOptionPane.OK_OPTION);
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(recusa.contains("Selecione uma Análise de custo"), recusa);
        assertNull(viewer());
    }
}
