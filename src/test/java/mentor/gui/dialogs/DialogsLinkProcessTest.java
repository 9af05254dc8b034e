package mentor.gui.dialogs;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.CadastroLinhaTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.GerenciadoraTransporteFrame;

import org.junit.jupiter.api.Test;

/**
 * A screen that cannot open until a record it depends on exists says so with a link
 * (DialogsHelper.showErrorGoTo): answered Yes, the screen of that record opens. Here the
 * transport line screen (menu "Cadastro Linha Transporte") with no transport manager: only the
 * payroll tests, which run on other databases, register managers.
 */
class DialogsLinkProcessTest {

    @Test
    void simAbreATelaDoCadastroQueFalta() throws Exception {
        MainFrame main = loggedIn();
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> CadastroLinhaTransporteFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        AtomicReference<Object> aberto = UiTestSupport.open(nodo);
        assertEquals("Primeiro cadastre as Gerenciadora de Transporte.",
                answer("Primeiro cadastre as Gerenciadora de Transporte.", JOptionPane.YES_OPTION));
        waitUntil(() -> aberto.get() != null, "the menu's open to end");
        waitUntil(() -> main.getBodyPanel().getContent() instanceof GerenciadoraTransporteFrame, "the transport manager screen");
        assertEquals("Mentor - Gerenciadora Transporte", main.getTitle());
    }
}
