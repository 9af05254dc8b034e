/*
 * Copies the record shown in the current panel, and offers a helper that passes an object through
 * ToolClone.nullIds. The UI path needs the selected menu group's clone flag to equal 1 and a
 * current object to exist; otherwise it returns silently with no message.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class CloneAction {

    private static final TLogger logger = TLogger.get(CloneAction.class);

    public void clone(BodyPanel body) {
        // The null test comes first because comparing a null boxed flag with 1 would throw
        // NullPointerException.
        if ((MenuDispatcher.getSelectedNodoGrupo().getClonar() != null) && (MenuDispatcher.getSelectedNodoGrupo().getClonar() == 1)) {
            if (body.getContent() instanceof BasePanel) {
                BasePanel bp = (BasePanel) body.getContent();
                if (bp.getCurrentObject() != null) {
                    try {
                        bp.cloneObject();
                        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 2, 0);
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        // On failure the screen is cleared and the components are set to (0, 4)
                        // instead of the (2, 0) used after a successful clone.
                        bp.clearScreen();
                        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 4);
                    }
                }
            }
        }
    }

    public Object clone(Object o) throws ExceptionReflection {
        // Returns the same reference it received, after ToolClone.nullIds has processed it; a
        // ToolClone failure surfaces as ExceptionReflection.
        ToolClone.nullIds(o);
        return o;
    }
}
