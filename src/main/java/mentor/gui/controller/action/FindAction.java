/*
 * Runs the search of the panel in the body when the selected menu group allows it; if the search
 * reports success, the first result is loaded on the wait thread. The component state is then set
 * with (0, true) whenever no exception occurs, even if the content cannot search. Service errors
 * show their own message; any other failure shows a generic text.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoFind;
import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.exceptions.ExceptionService;

public class FindAction {

    private final TLogger logger = TLogger.get(FindAction.class);

    public void find(final BodyPanel bp) {
        if ((MenuDispatcher.getSelectedNodoGrupo().getPesquisar() != null) && (MenuDispatcher.getSelectedNodoGrupo().getPesquisar() == 1)) {
            try {
                // frame is final so the anonymous ExecuteWithWait can call first on it when it
                // runs on the wait thread.
                final Component frame = bp.getContent();
                if (frame instanceof ContatoFind && frame instanceof BasePanel) {
                    // A false result from findAction skips loading, and no message is shown in
                    // that case.
                    if (((ContatoFind) frame).findAction()) {
                        ExecuteWithWait e = new ExecuteWithWait() {
                            @Override
                            public void execute() {
                                ((BasePanel) frame).first();
                            }
                        };
                        ThreadExecuteWithWait.execute(e, "Carregando registro na tela...");
                    }
                }
                // This runs after the load has been handed to the wait thread, whether or not a
                // search took place.
                ManageComponents.manageComponentsState(bp, 0, true);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar");
            }
        } else {
            DialogsHelper.showError("Você não tem privilégios para realizar esta operação.");
        }

    }
}
