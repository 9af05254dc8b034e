/*
 * Deletes records from the panel in the body after checking the selected menu group's permission
 * flags and asking the user to confirm. A single delete needs a non-empty list and a current
 * object; it calls the panel's delete hook, removes the entry from the list and resets the
 * components. A multiple delete hands the whole job to the panel's deleteMultipleAction. Without
 * permission a privilege error is shown; a panel that lacks the delete type is ignored silently.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoDelete;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class DeleteAction {

    private final TLogger logger = TLogger.get(DeleteAction.class);

    public void delete(BodyPanel body) {
        // The null test comes first because comparing a null boxed flag with 1 would throw
        // NullPointerException.
        if ((MenuDispatcher.getSelectedNodoGrupo().getExcluir() != null) && (MenuDispatcher.getSelectedNodoGrupo().getExcluir() == 1)) {
            try {
                Component frame = body.getContent();

                if (frame instanceof BasePanel && !(((BasePanel) frame).isListEmpty()) && (((BasePanel) frame).getCurrentObject() != null)) {
                    if (frame instanceof ContatoDelete) {
                        int answer = ContatoDialogsHelper.showQuestion("Confirma exclusão?");
                        // Only an answer of 0 deletes. The list entry is removed only after
                        // deleteAction returns without throwing, so a failed delete leaves the
                        // list unchanged.
                        if (answer == 0) {
                            ((Delete) frame).deleteAction();
                            ((BasePanel) frame).deleteFromList();
                            // Gerencia componentes para o modo Salvar (Principal)
                            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 4);
                        }
                    }
                }
            } catch (Exception ex) {
                ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), ex.getMessage(), ex);
                logger.error(ex.getClass(), ex);
                TLogger.get(this).error(ex);
            }
        } else {
            DialogsHelper.showError("Você não tem privilégios para realizar esta operação.");
        }
    }

    public void deleteMultiple(BodyPanel bodyPanel) {
        if ((MenuDispatcher.getSelectedNodoGrupo().getExcluirMultiplos() != null) && (MenuDispatcher.getSelectedNodoGrupo().getExcluirMultiplos() == 1)) {
            Component frame = bodyPanel.getContent();

            // Only the panel's types are checked here, not its list or current object as in the
            // single delete.
            if (frame instanceof BasePanel && frame instanceof ContatoDelete) {
                try {
                    int rest = ContatoDialogsHelper.showQuestion("Todos os itens selecionados na pesquisa serão excluidos. Deseja continuar?");
                    // After deleteMultipleAction, neither the panel's list nor the component state
                    // is touched, unlike the single delete.
                    if (rest == 0) {
                        ((Delete) frame).deleteMultipleAction();
                    }
                } catch (Exception ex) {
                    DialogsHelper.showError(ex.getMessage());
                    logger.error(ex.getClass(), ex);
                }
            }
        } else {
            DialogsHelper.showError("Você não tem privilégios para realizar esta operação.");
        }
    }
}
