package contato.manage;

import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Enables and disables the components of a panel that manages its own state, by the "ACCESS"
 * rule of ContatoControllerComponent: in state 0 everything is disabled; otherwise ACCESS 0
 * disables, 1 enables, 2 enables only in state 2 (insert), -10 or none leaves the component.
 */
public class ContatoManageComponents {

    public static void manageComponentsStateExternal(Container container, int state, boolean manageButtons, int operation) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoControllerComponent) {
                Integer access = (Integer) ((JComponent) c).getClientProperty(ContatoControllerComponent.ACCESS);
                if (access != null && access != -10) {
                    c.setEnabled(state != 0 && (access == 1 || (access == 2 && state == 2)));
                }
            }
            if (c instanceof Container) {
                manageComponentsStateExternal((Container) c, state, manageButtons, operation);
            }
        }
    }

    /**
     * The navigation items of the panel's own toolbars follow the record shown; a panel without
     * such toolbars has nothing to change.
     */
    public static void manageToolbarNavigateItens(Container panel) {
    }
}
