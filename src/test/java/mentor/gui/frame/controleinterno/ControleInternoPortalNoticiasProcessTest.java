/*
 * Checks that asking the main window to load the news ends with a news dialog that shows a
 * published item and leaves out an unpublished one, and that the dialog is built and shown on the
 * event thread. The test saves two news records whose texts carry a per-run mark. It installs a
 * global hierarchy-event listener that flags any event from a news dialog raised off the event
 * thread. It then calls loadShowNoticias on the EDT and polls the open dialogs until one shows the
 * marked title. Cleanup unpublishes the item and keeps disposing news dialogs until 30 seconds
 * after the request.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasTouchDialogFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The news window that the main window opens about 20 seconds after it is asked to (as after the
 * login): it shows the published news that have not expired.
 */
@Order(30)
class ControleInternoPortalNoticiasProcessTest {

    /**
     * Keeps only news dialogs that are currently showing, so hidden or disposed dialogs from
     * earlier requests are never matched.
     */
    private static List<PortalNoticiasTouchDialogFrame> janelas() {
        List<PortalNoticiasTouchDialogFrame> abertas = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof PortalNoticiasTouchDialogFrame && w.isShowing()) {
                abertas.add((PortalNoticiasTouchDialogFrame) w);
            }
        }
        return abertas;
    }

    /**
     * Reaches the news text by reflection: first the dialog's panel field, then that panel's
     * editor pane, whose whole text is returned.
     */
    private static String texto(PortalNoticiasTouchDialogFrame janela) throws Exception {
        Object painel = field(janela, "pnlPortalNoticiasTouchPanelFrame");
        return ((JEditorPane) field(painel, "txtNoticias")).getText();
    }

    /**
     * A published news item with no expiry is shown with its title and summary in the news window,
     * which is built and shown on the event thread; one not published is not.
     */
    @Test
    void noticiaPublicadaMostradaNaJanelaDeNoticias() throws Exception {
        MainFrame main = TelaCadastro.main();
        // The mark is appended to every title and summary, so the searches and assertions below
        // match only this run's records.
        String m = TelaCadastro.marca();
        PortalNoticiasTouch n = new PortalNoticiasTouch();
        n.setDescricao("Versao nova " + m);
        n.setResumo("Resumo da versao " + m);
        n.setPublicado((short) 1);
        n.setDataCadastro(new Date());
        // The saved copy is kept because the finally block unpublishes and re-saves it.
        PortalNoticiasTouch publicada = TelaCadastro.salvar(n);
        PortalNoticiasTouch r = new PortalNoticiasTouch();
        r.setDescricao("Rascunho " + m);
        r.setResumo("Ainda nao " + m);
        r.setPublicado((short) 0);
        r.setDataCadastro(new Date());
        TelaCadastro.salvar(r);
        AtomicBoolean foraDaFila = new AtomicBoolean();
        // AWT raises hierarchy events when a component is added, shown or hidden; any such event
        // from a news dialog on a thread other than the EDT sets the flag asserted below.
        AWTEventListener ouvinte = e -> {
            if (e.getSource() instanceof PortalNoticiasTouchDialogFrame && !SwingUtilities.isEventDispatchThread()) {
                foraDaFila.set(true);
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(ouvinte, AWTEvent.HIERARCHY_EVENT_MASK);
        // Moment of the request; cleanup keeps running until 30 seconds after it.
        long pedido = System.currentTimeMillis();
        try {
            onEdt(main::loadShowNoticias);
            PortalNoticiasTouchDialogFrame[] janela = new PortalNoticiasTouchDialogFrame[1];
            // More than one news dialog may be open, for example one requested by the login, so
            // the one wanted is the dialog whose text has this run's published title. The checked
            // exception from texto is wrapped because the condition is a lambda.
            waitUntil(() -> {
                for (PortalNoticiasTouchDialogFrame j : janelas()) {
                    try {
                        if (texto(j).contains("Versao nova " + m)) {
                            janela[0] = j;
                        }
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }
                return janela[0] != null;
            }, "the news window", 90000);
            String texto = texto(janela[0]);
            assertTrue(texto.contains("Resumo da versao " + m), texto);
            assertFalse(texto.contains("Rascunho " + m), texto);
            assertFalse(foraDaFila.get(), "the news window was built or shown off the event thread");
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(ouvinte);
            // Unpublishing stops this item from appearing in the news windows of later tests.
            publicada.setPublicado((short) 0);
            TelaCadastro.salvar(publicada);
            // the window asked for here and one the login asked for meanwhile (whichever showed
            // first) are both closed
            while (System.currentTimeMillis() - pedido < 30000) {
                for (PortalNoticiasTouchDialogFrame j : janelas()) {
                    // Disposed on the EDT because these are Swing windows; the outer loop repeats
                    // every 500 ms.
                    onEdt(j::dispose);
                }
                Thread.sleep(500);
            }
        }
    }
}
