package mentor.gui.dialogs;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorGoToFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.CadastroLinhaTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.GerenciadoraTransporteFrame;

import org.junit.jupiter.api.Test;

/**
 * A screen that cannot open until a record it depends on exists says so in the first commit's
 * dialog with a link (ShowErrorGoToFrame): "Ir para" opens the screen of that record. Here the
 * transport line screen (menu "Cadastro Linha Transporte") with no transport manager: only the
 * payroll tests, which run on other databases, register managers.
 */
class DialogsLinkProcessTest {

    private static ShowErrorGoToFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ShowErrorGoToFrame && w.isShowing()) {
                return (ShowErrorGoToFrame) w;
            }
        }
        return null;
    }

    @Test
    void irParaAbreATelaDoCadastroQueFalta() throws Exception {
        MainFrame main = loggedIn();
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> CadastroLinhaTransporteFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        AtomicReference<Object> aberto = UiTestSupport.open(nodo);
        waitUntil(() -> dialogo() != null, "the dialog with the link");
        ShowErrorGoToFrame dialogo = dialogo();
        assertEquals("Erro", dialogo.getTitle());
        assertEquals("Primeiro cadastre as Gerenciadora de Transporte.", ((ContatoTextArea) field(dialogo, "txtMessage")).getText());
        click((AbstractButton) field(dialogo, "okButton"));
        waitUntil(() -> aberto.get() != null, "the menu's open to end");
        waitUntil(() -> main.getBodyPanel().getContent() instanceof GerenciadoraTransporteFrame, "the transport manager screen");
        assertEquals("Mentor - Gerenciadora Transporte", main.getTitle());
    }
}
