/*
 * After the user confirms, this abandons the work on the panel in the body. The current object is
 * dropped in one state, the screen is cleared and rebuilt from the current object, the panel's own
 * cancel hook runs, and the component state is reset. Both overloads follow this path; the second
 * can skip the confirmation question.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoCancel;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import javax.swing.JOptionPane;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class CancelAction {

    private final TLogger logger = TLogger.get(CancelAction.class);

    public void cancel(BodyPanel body) {
        try {
            int op = DialogsHelper.showQuestion("Deseja realmente cancelar a operação?");
            // Any answer other than Yes, including closing the dialog, leaves the screen
            // untouched.
            if (op != JOptionPane.YES_OPTION) {
                return;
            }
            Component frame = body.getContent();

            // The current object is set to null only when the main body panel reports state 2, so
            // the rebuild below shows an empty record; in other states the screen is refilled from
            // the object still held.
            if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 2 && frame instanceof BasePanel) {
                ((BasePanel) frame).setCurrentObject(null);
            }
            /* Limpando Tela... */
            if (frame instanceof BasePanel) {
                ((BasePanel) frame).clearScreen();
                /* Montando Tela */
                ((BasePanel) frame).currentObjectToScreen();
            }
            if (frame instanceof ContatoCancel) {
                ((ContatoCancel) frame).cancelAction();
            }
            // The state is reset with (0, 2) whatever kind of content the body holds, provided
            // nothing above threw.
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    public void cancel(BodyPanel body, Boolean exibirPergunta) {
        try {
            // exibirPergunta is a Boolean object, so auto-unboxing throws NullPointerException
            // when it is null; the catch below logs that exception and shows it as an error.
            if (exibirPergunta) {
                int op = DialogsHelper.showQuestion("Deseja realmente cancelar a operação?");
                if (op != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            Component frame = body.getContent();

            if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 2 && frame instanceof BasePanel) {
                ((BasePanel) frame).setCurrentObject(null);
            }
            /* Limpando Tela... */
            if (frame instanceof BasePanel) {
                ((BasePanel) frame).clearScreen();
                /* Montando Tela */
                ((BasePanel) frame).currentObjectToScreen();
            }
            if (frame instanceof ContatoCancel) {
                ((ContatoCancel) frame).cancelAction();
            }
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }
}
