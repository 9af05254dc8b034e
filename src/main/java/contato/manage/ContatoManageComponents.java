package contato.manage;

import contato.interfaces.ContatoControllerComponent;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Enables and disables the contato components of a container from the screen state.
 * <p>
 * States: 0 browsing (nothing is edited), 1 editing, 2 inserting, 3 editing (dialogs), 4 only
 * browsing the items of a sub resource, 5 locked. Operations, as the main tool bar passes them:
 * 0 new, 1 edit, 2 cancel, 3 save, 4 any other.
 * <p>
 * Each component keeps its mode in the "ACCESS" client property: 0 always read only, 1 editable
 * while editing or inserting, 2 editable only while inserting, -10 left alone (also its children).
 * A container with an "ACCESS" passes that value as the state of everything inside it. Panels
 * that hold a sub resource (ContatoControllerSubResourceInterface) are set apart: state 0 (their
 * items may be changed through their own tool bar) when the operation is new or edit, otherwise
 * 4, and their tool bar follows.
 */
public class ContatoManageComponents {

    /**
     * Sets the state of the components in container (and of container itself when it is a
     * component with a mode). With manageButtons, the tool bars found in it follow the state.
     */
    public static void manageComponentsState(Container container, int state, boolean manageButtons, int operation) {
        if (container instanceof JComponent && container instanceof ContatoControllerComponent) {
            controllerComponent((JComponent) container, state, (Integer) ((JComponent) container).getClientProperty("ACCESS"));
        }
        walk(container, state, manageButtons, operation);
    }

    /**
     * Sets the state of a sub resource panel from the screen that holds it: its fields and its
     * tool bar.
     */
    public static void manageComponentsStateExternal(Container container, int state, boolean manageButtons, int operation) {
        walk(container, state, true, operation);
    }

    /**
     * Sets the state of the components inside a component (a sub resource or a composite field),
     * leaving its tool bars as they are unless manageButtons is true.
     */
    public static void manageComponentsStateInternal(Container container, int state, boolean manageButtons, int operation) {
        walk(container, state, manageButtons, operation);
    }

    /**
     * Sets the state of the buttons of a tool bar (or of the tool bars inside a container).
     */
    public static void manageToolbarItens(Container container, int state, boolean manageNavigation) {
        if (container instanceof ContatoToolbarItens) {
            ((ContatoToolbarItens) container).setState(state);
            if (manageNavigation) {
                ((ContatoToolbarItens) container).manageItemNavigationButtons();
            }
            return;
        }
        if (container == null) {
            return;
        }
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoToolbarItens) {
                manageToolbarItens((Container) c, state, manageNavigation);
            } else if (c instanceof Container && !(c instanceof ContatoControllerSubResourceInterface)) {
                manageToolbarItens((Container) c, state, manageNavigation);
            }
        }
    }

    public static void manageButtonsState(int state, ContatoToolbarItens toolbar) {
        manageToolbarItens(toolbar, state, false);
    }

    /**
     * Refreshes the navigation buttons (first, prior, next, last) of the tool bars inside
     * container, from the position of their panels' current object.
     */
    public static void manageToolbarNavigateItens(Container container) {
        if (container == null) {
            return;
        }
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoToolbarItens) {
                ((ContatoToolbarItens) c).manageItemNavigationButtons();
            } else if (c instanceof ContatoToolbarNavigator) {
                ((ContatoToolbarNavigator) c).manageNavigationButtons();
            } else if (c instanceof Container) {
                manageToolbarNavigateItens((Container) c);
            }
        }
    }

    private static void walk(Container container, int state, boolean manageButtons, int operation) {
        if (container == null) {
            return;
        }
        if (container instanceof JComponent) {
            Integer prop = (Integer) ((JComponent) container).getClientProperty("ACCESS");
            if (prop != null && prop == -10) {
                return;
            }
        }
        for (Component child : container.getComponents()) {
            if (!(child instanceof JComponent)) {
                continue;
            }
            JComponent c = (JComponent) child;
            Integer prop = (Integer) c.getClientProperty("ACCESS");
            if (c instanceof ContatoToolbarItens) {
                if (manageButtons) {
                    manageToolbarItens(c, state, true);
                }
                continue;
            }
            if (c instanceof ContatoControllerSubResourceInterface) {
                int subState = (operation == 0 || operation == 1) ? 0 : 4;
                manageComponentsStateExternal(c, subState, true, operation);
                continue;
            }
            if (c.getComponentCount() > 0 && (prop == null || prop != -10)) {
                walk(c, prop != null ? prop : state, manageButtons, operation);
            }
            controllerComponent(c, state, prop);
        }
    }

    private static void controllerComponent(JComponent c, int state, Integer prop) {
        if (!(c instanceof ContatoControllerComponent) || prop == null || prop == -10) {
            return;
        }
        boolean enabled;
        switch (prop) {
            case 1:
                enabled = state == 1 || state == 2 || state == 3;
                break;
            case 2:
                enabled = state == 2;
                break;
            default:
                enabled = false;
        }
        c.setEnabled(enabled);
        if (c instanceof ContatoTable) {
            ((ContatoTable) c).setEditableByState(enabled);
        }
    }
}
