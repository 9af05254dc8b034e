package mentor.gui.controller;

import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Every resource of the seeded menu opens its screen in the main window, or refuses with its own
 * message when records it depends on are missing; none fails to be built. A screen the group has
 * no node for is refused.
 */
@Order(3)
class MenuDispatcherTest {

    @Test
    void everyScreenOfTheMenuOpens() throws Exception {
        MainFrame main = loggedIn();
        List<String> failures = new ArrayList<>();
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            String frameClass = ng.getNodo().getFrameClass();
            if (frameClass == null) {
                continue;
            }
            javax.swing.SwingUtilities.invokeLater(() -> MenuDispatcher.openResource(ng.getNodo()));
            waitUntil(() -> errorDialog() != null || (main.getBodyPanel().getContent() != null
                    && main.getBodyPanel().getContent().getClass().getName().equals(frameClass)), frameClass);
            if (errorDialog() != null) {
                String message = UiTestSupport.answer("", JOptionPane.CLOSED_OPTION);
                // A screen may refuse to open until the records it depends on exist: that is its own check.
                if (message.startsWith("Erro ao abrir o recurso") || message.startsWith("Recurso não disponível")) {
                    failures.add(frameClass + ": " + message);
                }
            }
            onEdt(main::closeScreen);
        }
        assertEquals(List.of(), failures);
        assertFalse(MenuDispatcher.canAcess(JDialog.class));
    }

    private static Window errorDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && UiTestSupport.find((JDialog) w, JOptionPane.class,
                    p -> p.getMessageType() != JOptionPane.INFORMATION_MESSAGE) != null) {
                return w;
            }
        }
        return null;
    }
}
