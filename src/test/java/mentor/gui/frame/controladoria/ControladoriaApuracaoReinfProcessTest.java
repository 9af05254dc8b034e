/*
 * Checks that the REINF assessment screen refuses to save or process without a period, then
 * processes a month with no documents. The screen is opened from its class name and put into
 * insert mode with the toolbar's Novo. The test then clears the period and expects each refusal,
 * sets a far-future month, processes it and checks the result. Cancelling at the end confirms the
 * prompt and waits for the body state to return to 0 before the screen is closed, so the next test
 * starts from a clean main frame.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.controladoria.gestaotributos.reinf.ApuracaoReinfFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The REINF assessment (Apuração Reinf on the menu).
 */
@Order(30)
class ControladoriaApuracaoReinfProcessTest {

    /**
     * The assessment is refused without its period, and so is processing the documents; a
     * period of no documents is processed ("Período processado!") with every register empty.
     */
    @Test
    void apuracaoReinfDeUmPeriodoSemDocumentos() throws Exception {
        MainFrame main = loggedIn();
        ApuracaoReinfFrame tela = (ApuracaoReinfFrame) UiTestSupport.openScreen(ApuracaoReinfFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // The body panel reports state 2 once Novo has taken effect; filling fields before then
        // would act on a screen not yet in insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoPeriodTextField periodo = field(tela, "txtPeriodo");
        // The period is cleared explicitly so the save below meets the missing-period refusal,
        // whatever the screen filled in on Novo.
        onEdt(() -> periodo.setPeriod(null));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Each assertion compares the text that answer hands back with the full expected message
        // after pressing OK. The save refusal and the processing refusal word their messages
        // differently, with and without the accent.
        assertEquals("Informe o período!", answer("Informe o período", JOptionPane.OK_OPTION));
        AbstractButton processar = field(tela, "contatoButton1");
        click(processar);
        assertEquals("Informe o periodo", answer("Informe o periodo", JOptionPane.OK_OPTION));
        onEdt(() -> {
            try {
                // A month far in the future is used so that no documents fall in the period and
                // every register below stays empty.
                periodo.setPeriod(new SimpleDateFormat("MM/yyyy").parse("05/2298"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(processar);
        assertEquals("Período processado!", answer("Período processado", JOptionPane.OK_OPTION));
        // All six register tables are checked, and the table name is passed as the assertion
        // message so a failure tells which register was filled.
        for (String tabela : new String[]{"tblItem2010", "tblItem2020", "tblItem4010", "tblItem4020", "tblItem4040", "tblItem4020NI"}) {
            assertEquals(0, ((ContatoTable) field(tela, tabela)).getRowCount(), tabela);
        }
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelling asks for confirmation; answering YES is what lets the state drop back to 0.
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the assessment to be dropped");
        onEdt(main::closeScreen);
    }
}
