/*
 * Saves the record being edited on a wait thread. The screen is read into the current object and
 * validated, then handed to the panel's confirm hooks, added to the panel's list and redisplayed.
 * Progress captions are posted to the wait dialog between the steps. If validation fails, the
 * object captured after loading is set back as current; any exception is logged and shown in an
 * error-log dialog.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoConfirm;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

public class ConfirmAction {

    private final TLogger logger = TLogger.get(ConfirmAction.class);

    /**
     * body is final because the anonymous ExecuteWithWait reads it when execute runs on the wait
     * thread.
     */
    public void confirm(final BodyPanel body) {
        ExecuteWithWait el = new ExecuteWithWait() {
            @Override
            public void execute() {
                Component frame = body.getContent();
                try {
                    if (frame instanceof BasePanel) {
                        BasePanel basePanel = (BasePanel) frame;
                        //Carrega dados da tela no objeto corrente
                        ThreadExecuteWithWait.setMessage("Carregando dados da Tela...");
                        basePanel.screenToCurrentObject();
                        // The reference is captured after the screen has been copied into it, so
                        // the failed-validation branch can put this same object back as current.
                        Object obj = basePanel.getCurrentObject();
                        //Valida Dados Contido na Tela
                        ThreadExecuteWithWait.setMessage("Validando dados...");
                        if (basePanel.isValidBeforeSave()) {
                            // A panel that enters this branch is then cast to Confirm, so it must
                            // implement that type as well; beforeConfirm runs before
                            // confirmAction.
                            if (frame instanceof ContatoConfirm) {
                                ThreadExecuteWithWait.setMessage("Descarregando informações no Banco...");
                                ((Confirm) frame).beforeConfirm();
                                ((Confirm) frame).confirmAction();
                            }
                            ThreadExecuteWithWait.setMessage("Atualizando dados na Tela...");
                            //Adiciona registro na lista
                            basePanel.addCurrentObjectToList();
                            //Gerencia componentes para o modo Salvar (Principal)
                            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
                            //Descarrega informações do objeto para a Tela
                            basePanel.callCurrentObjectToScreen();
                            // This hook runs only after the save, the list update, the state
                            // change and the redisplay have all completed without an exception.
                            if (frame instanceof ContatoBeforeConfirm) {
                                ((ContatoBeforeConfirm) frame).confirmBeforeAction();
                            }
                        } else {
                            ((BasePanel) frame).setCurrentObject(obj);
                        }
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), ex.getMessage(), ex);
                }
            }
        };
        // The work is handed to ThreadExecuteWithWait with this caption; the step messages set
        // inside execute are posted while it runs.
        ThreadExecuteWithWait.execute(el, "A salvar/atualizar registro...");
    }
}
