/*
 * Prints the panel in the body only when it is a BasePanel and the main body panel reports state
 * 0; otherwise a warning says that the screen's state does not allow printing.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoPrint;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class PrintAction {

    private static final TLogger logger = TLogger.get(PrintAction.class);

    public void print(BodyPanel body) {
        try {
            Component frame = body.getContent();
            // The panel is then cast to ContatoPrint, so it must implement that type as well.
            if (frame instanceof BasePanel && MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
                ((ContatoPrint) frame).print();
            } else {
                ContatoDialogsHelper.showWarning("Estado atual da tela não permite impressão!");
            }
        } catch (Exception ex) {
            // Any exception, including a ClassCastException from that cast, is logged and its
            // message shown as an error.
            logger.error(ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }
}
