/*
 * Puts the panel in the body into edit mode for its current object when the selected menu group
 * allows editing. The object is redrawn on screen and the components are set to (1, 1). Then the
 * panel's edit hook runs and focus moves to its first field. On failure the components fall back
 * to state 0 and the error is shown; without permission a privilege message appears.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class EditAction {

    private final TLogger logger = TLogger.get(EditAction.class);

    public void edit(BodyPanel b) {
        if ((MenuDispatcher.getSelectedNodoGrupo().getEditar() != null) && (MenuDispatcher.getSelectedNodoGrupo().getEditar() == 1)) {
            try {
                Component frame = b.getContent();

                if (frame instanceof BasePanel) {
                    // With no current object nothing happens, and no message is shown.
                    if (((BasePanel) frame).getCurrentObject() != null) {
                        BasePanel basePanel = (BasePanel) frame;
                        // Descarregando Objetos
                        basePanel.currentObjectToScreen();
                        // Gerencia Componentes para Modo de Editar
                        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
                        if (frame instanceof ContatoEdit) {
                            ((ContatoEdit) frame).editAction();
                            // Focus moves only for panels that also implement ContatoEdit.
                            basePanel.getFirstFocus();
                        }
                    }
                }
            } catch (Exception ex) {
                // The single-argument state call resets the components after a failure in redraw,
                // state change or hook.
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0);
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Você não tem privilégios para realizar esta operação.");
        }

    }
}
