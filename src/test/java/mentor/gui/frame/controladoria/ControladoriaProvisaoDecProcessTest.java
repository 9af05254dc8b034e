/*
 * Drives the 13th salary provision integration screen through its refusals. It opens the screen,
 * enters insert mode with Novo, and presses Buscar Provisões three times: with no start period,
 * with March after January, and with a March to April range in which no provisions are found. Each
 * message is read from the dialog that answer closes with OK. A final Salvar on the empty table is
 * refused while the screen stays in state 2, and Cancelar then drops the record.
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
import mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.IntegracaoProvisaoDecFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The accounting integration of the 13th salary provisions (Integração Provisão 13º on the menu).
 */
@Order(30)
class ControladoriaProvisaoDecProcessTest {

    /**
     * Buscar Provisões refuses a missing initial period and a range whose start is after its
     * end; a range of no provisions finds none and lists nothing; saving without provisions is
     * refused ("Não existem Provisões a serem contabilizadas!").
     */
    @Test
    void integracaoSemProvisoesNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // Month-and-year format of the period fields. Parsing throws the checked ParseException,
        // so each use inside onEdt wraps it in an unchecked exception.
        SimpleDateFormat mes = new SimpleDateFormat("MM/yyyy");
        IntegracaoProvisaoDecFrame tela = (IntegracaoProvisaoDecFrame) UiTestSupport.openScreen(IntegracaoProvisaoDecFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is the insert mode that the field edits below rely on. Waiting, rather than
        // checking once, allows for the switch coming after the click.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoPeriodTextField inicial = field(tela, "txtPeriodoInicial");
        ContatoPeriodTextField fim = field(tela, "txtPeriodoFinal");
        AbstractButton buscar = field(tela, "btnBuscarProvisoesDec");
        onEdt(() -> {
            // Both periods are cleared, so the first search meets the missing start period check.
            inicial.setPeriod(null);
            fim.setPeriod(null);
        });
        click(buscar);
        assertEquals("Campo Data Inicial é obrigatório!", answer("Data Inicial", JOptionPane.OK_OPTION));
        onEdt(() -> {
            try {
                inicial.setPeriod(mes.parse("03/2299"));
                // Start 03/2299 after end 01/2299 triggers the order check. The start is kept for
                // the next search.
                fim.setPeriod(mes.parse("01/2299"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(buscar);
        assertEquals("O período inicial não pode ser maior que o período final!", answer("período inicial", JOptionPane.OK_OPTION));
        onEdt(() -> {
            try {
                // Only the end moves, to 04/2299, giving a valid March to April range. The search
                // then runs and reports that it found nothing.
                fim.setPeriod(mes.parse("04/2299"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(buscar);
        assertEquals("Não existem provisões a serem contabilizadas no período informado.", answer("Não existem provisões", JOptionPane.OK_OPTION));
        assertEquals(0, ((ContatoTable) field(tela, "tblProvisoes")).getRowCount());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals("Não existem Provisões a serem contabilizadas!", answer("Não existem Provisões", JOptionPane.OK_OPTION));
        // Still 2: the refused save leaves the record in insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelling asks for confirmation, and YES is what lets the state return to 0.
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the integration to be dropped");
        onEdt(main::closeScreen);
    }
}
