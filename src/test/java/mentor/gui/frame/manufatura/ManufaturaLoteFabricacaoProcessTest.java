package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The manufacturing-lot search panel from its menu node.
 */
@Order(30)
class ManufaturaLoteFabricacaoProcessTest {

    /**
     * Search Lote Fabricação: a lot typed before any product grade is given is refused
     * ("Primeiro, informe a Grade Cor!") and the typed lot is cleared.
     */
    @Test
    void loteSemGradeERecusado() throws Exception {
        MainFrame main = loggedIn();
        SearchLoteFabricacaoFrame tela = (SearchLoteFabricacaoFrame) UiTestSupport.openScreen(SearchLoteFabricacaoFrame.class.getName());
        ContatoTextField lote = field(tela, "txtLoteFabricacao");
        onEdt(() -> lote.setText("L" + System.nanoTime() % 100000));
        // as leaving the lot field does
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : lote.getFocusListeners()) {
                l.focusLost(new FocusEvent(lote, FocusEvent.FOCUS_LOST));
            }
        });
        answer("Primeiro, informe a Grade Cor!", JOptionPane.OK_OPTION);
        // read on the event thread: the handler clears the lot once the message is closed
        AtomicReference<String> restante = new AtomicReference<>();
        onEdt(() -> restante.set(lote.getText()));
        onEdt(main::closeScreen);
        assertEquals("", restante.get() == null ? "" : restante.get().trim());
    }
}
