/*
 * Opens the business-intelligence dialog for the selected menu node and passes it the record shown
 * in the main body panel, if there is one.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenNodoDialogFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class BusinessIntelligenceAction {

    private static final TLogger logger = TLogger.get(BusinessIntelligenceAction.class);

    public void openBI(BodyPanel body) {
        Nodo n = MenuDispatcher.getSelectedNodo();
        Object obj = null;
        // Only a BasePanel exposes a current object; any other content leaves obj null, and the
        // dialog is then opened with null.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel){
            obj = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        // With no selected node nothing opens, although the current object has already been read.
        if (n == null) {
            return;
        }
        try {
            BIPlayBuildOpenNodoDialogFrame.showDialog(true, obj);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
