/*
 * Prepares the panel in the body for a new record when the selected menu group's insert flag
 * equals 1. The screen is cleared, the current object dropped and the components set to (2, 0);
 * then the panel's own new hook runs and focus moves to its first field. Errors put the components
 * back to state 0 and are shown; without permission a privilege message appears.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class NewAction {

    private final TLogger logger = TLogger.get(NewAction.class);

    public void newAction(BodyPanel body) {
        if ((MenuDispatcher.getSelectedNodoGrupo().getInserir() != null) && (MenuDispatcher.getSelectedNodoGrupo().getInserir() == 1)) {
            try {
                Component frame = body.getContent();
                if (frame instanceof BasePanel) {
                    /* Limpando Tela... */
                    BasePanel basePanel = (BasePanel) frame;
                    basePanel.clearScreen();
                    // The screen is cleared before the object is nulled, so the fields are emptied
                    // while the previous record is still attached.
                    basePanel.setCurrentObject(null);
                    /* Gerencia Componentes para Modo Salvar (Principal) */
                    ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 2, 0);
                    if (frame instanceof ContatoNew) {
                        ((ContatoNew) frame).newAction();
                    }
                    // Unlike edit, focus moves to the first field for any BasePanel, whether or
                    // not it implements ContatoNew.
                    basePanel.getFirstFocus();
                }
            } catch (Exception ex) {
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0);
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Você não tem privilégios para realizar esta operação.");
        }

    }
}
