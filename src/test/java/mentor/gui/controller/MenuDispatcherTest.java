package mentor.gui.controller;

import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Every resource of the seeded menu opens its screen in the main window, or refuses with its own
 * message when records it depends on are missing; none fails to be built or throws while it
 * opens. A screen the group has no node for is refused.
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
            AtomicReference<Object> done = UiTestSupport.open(ng.getNodo());
            waitUntil(() -> done.get() != null || messageDialog() != null, frameClass);
            if (messageDialog() != null) {
                String message = UiTestSupport.answer("", JOptionPane.CLOSED_OPTION);
                // A screen may refuse to open until the records it depends on exist: that is its own check.
                if (message.startsWith("Erro ao abrir o recurso") || message.startsWith("Recurso não disponível")) {
                    failures.add(frameClass + ": " + message);
                }
                waitUntil(() -> done.get() != null || messageDialog() != null, frameClass);
            }
            if (done.get() instanceof Throwable) {
                failures.add(frameClass + ": " + done.get());
            }
            onEdt(main::closeScreen);
        }
        assertEquals(List.of(), failures);
        assertFalse(MenuDispatcher.canAcess(JDialog.class));
    }
}
