/*
 * Drives the rental contract extras screen through its toolbar. A new record is saved three times:
 * first with the final km below the initial, then with the final moment before the initial, and
 * last with both in order. The two refusals are read from message dialogs and must leave the
 * screen in insert mode. The last save must bring the screen back to state 0 with no dialog and no
 * new warning. The stored record is then reloaded from a cleared session, and its computed total
 * km, inputs and note are compared.
 */
package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AdicionaisContratoLocacao;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextArea;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.contratolocacao.AdicionaisContratoLocFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rental contract extras (km driven between two moments) on their menu screen.
 */
@Order(30)
class AdicionaisContratoLocacaoProcessTest {

    /**
     * Set at the start of the test; toolbar depends on it to reach the buttons of the open screen.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A final km below the initial one, then a final moment before the initial one, are refused
     * with the screen's messages; with both in order the extra is stored with the km driven
     * (final - initial) worked out by the screen.
     */
    @Test
    void guardaKmRodadoERecusaIntervalosInvertidos() throws Exception {
        main = loggedIn();
        String marca = "OTH ADIC " + System.nanoTime() % 1000000000L;
        AdicionaisContratoLocFrame tela = (AdicionaisContratoLocFrame) UiTestSupport.openScreen(AdicionaisContratoLocFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDoubleTextField kmInicial = field(tela, "txtKMInicial");
        ContatoDoubleTextField kmFinal = field(tela, "txtKMFinal");
        ContatoDateTimeTextField inicio = field(tela, "txtDataHoraInicial");
        ContatoDateTimeTextField fim = field(tela, "txtDataHoraIFinal");
        ContatoTextArea observacao = field(tela, "txtObservacao");
        // Current time with the milliseconds dropped, so the final moment read back can be
        // compared exactly with agora plus two hours.
        long agora = (System.currentTimeMillis() / 1000) * 1000;
        onEdt(() -> {
            kmInicial.setDouble(1500.0);
            kmFinal.setDouble(1200.0);
            inicio.setCurrentDate(new Date(agora));
            // The final moment is one hour before the start and 1200 is below 1500, so both checks
            // have something to refuse. The km message comes first; the date message comes only
            // once the km is fixed.
            fim.setCurrentDate(new Date(agora - 3600_000L));
            observacao.setText(marca);
        });
        toolbar("Salvar");
        answer("A quilometragem final deve ser maior que a inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> kmFinal.setDouble(1820.5));
        toolbar("Salvar");
        answer("A data final deve ser maior que a data inicial!", JOptionPane.OK_OPTION);
        // State 2 is the insert mode entered after Novo, so the refused saves left the form open.
        assertEquals(2, main.getBodyPanel().getCurrentState());

        onEdt(() -> fim.setCurrentDate(new Date(agora + 7200_000L)));
        // Warnings are counted before saving, so a new entry in otherMessages ends the wait as a
        // refusal instead of the wait timing out.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Ends on whichever comes first: state 0 with saving finished, a message dialog, or a new
        // warning.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the extra to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((AdicionaisContratoLocacao) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Cleared so the lookup reads the stored row rather than the cached object the screen
        // saved.
        CoreBdUtil.getInstance().getSession().clear();
        AdicionaisContratoLocacao salvo = (AdicionaisContratoLocacao) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAdicionaisContratoLocacao(), id);
        // Total km worked out by the screen: 1820.5 minus 1500.0 gives 320.5.
        assertEquals(320.5, salvo.getTotalKM(), 0.001);
        assertEquals(1500.0, salvo.getKmInicial(), 0.001);
        assertEquals(agora + 7200_000L, salvo.getDataFinal().getTime());
        assertEquals(marca, salvo.getObservacao());
        onEdt(main::closeScreen);
    }
}
