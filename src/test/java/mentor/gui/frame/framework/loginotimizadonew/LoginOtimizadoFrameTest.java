/*
 * Drives the login window of a freshly started program. A wrong password for admin must be refused
 * with a message and leave no user set. The seeded admin with the right password must then open
 * the main window with its user, company and menu nodes loaded.
 */
package mentor.gui.frame.framework.loginotimizadonew;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.enter;
import static mentor.UiTestSupport.startProgram;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JOptionPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * This class is ordered 1, below the 30 used by the process tests shown here.
 */
@Order(1)
class LoginOtimizadoFrameTest {

    @Test
    void wrongPasswordIsRefusedAndTheSeededUserOpensTheMainWindow() throws Exception {
        LoginOtimizadoFrame frame = startProgram();

        enter(frame, "admin", "errada");
        // The value answer returns must be the whole message, which names the user.
        assertEquals("Senha inválida para o usuário admin", answer("Senha inválida", JOptionPane.OK_OPTION));
        // A refused login leaves no user recorded.
        assertNull(StaticObjects.getUsuario());

        enter(frame, "admin", "mentor");
        // Success is judged by the main window showing, not by the login window closing.
        waitUntil(() -> MainFrame.getInstance().isShowing(), "the main window");
        assertEquals("ADMINISTRADOR", StaticObjects.getUsuario().toString());
        assertEquals("EMPRESA MODELO LTDA", StaticObjects.getLogedEmpresa().toString());
        // The menu nodes loaded for the user must include this entry.
        assertTrue(MenuDispatcher.getNodosGrupo().stream()
                .anyMatch(ng -> "Tipo de Característica de Produto".equals(ng.getNodo().getDescricao())));
    }
}
