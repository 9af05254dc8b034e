package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.LogLiberacaoNotaTerceiros;

import contato.swing.ContatoTextArea;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.logliberacao.LogLiberacaoNotaTerceiroFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The release log of third-party invoices ("Log Liberação Nota Terceiro"), from its menu node: a
 * reason of at least 10 characters, taken with the logged user and the time (the log is a part of
 * the release of the invoice, which stores it: the screen itself stores nothing).
 */
@Order(30)
class SuprimentosLogLiberacaoProcessTest {

    /**
     * No reason is refused ("Motivo é obrigatorio."), one of 9 characters too ("Observação deve
     * possuir ao menos 10 caracteres."); one of 10 is taken with the logged user and a date.
     */
    @Test
    void logGuardaOMotivoComOUsuario() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Object tela = UiTestSupport.openScreen(LogLiberacaoNotaTerceiroFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextArea motivo = field(tela, "txtMotivo");
        for (String[] caso : new String[][]{{"", "Motivo é obrigatorio."}, {"Conferido", "Observação deve possuir ao menos 10 caracteres."}}) {
            onEdt(() -> motivo.setText(caso[0]));
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
            answer(caso[1], JOptionPane.OK_OPTION);
            // the refused save's task ends after its message: the reason is typed once it has
            waitUntil(() -> !saving(), "the refused save to end");
            assertEquals(2, main.getBodyPanel().getCurrentState());
        }
        onEdt(() -> motivo.setText("Conferido."));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the log saved");

        LogLiberacaoNotaTerceiros lido = (LogLiberacaoNotaTerceiros) ((LogLiberacaoNotaTerceiroFrame) tela).getCurrentObject();
        assertEquals("Conferido.", lido.getMotivo());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), lido.getUsuario().getIdentificador());
        assertNotNull(lido.getDataModificacao());
    }
}
