/*
 * Enables and disables Swing components from an integer screen state, guided by the Integer
 * "ACCESS" client property each component may carry. The public manageComponentsState overloads
 * walk a container tree recursively and hand sub-resource containers to ContatoManageComponents.
 * When buttons are managed and the main frame has a body panel, they also record the state there
 * and update the basic-operation toolbar and the navigation buttons. A separate pair, lockAll and
 * previousLock, disables a tree after saving each component's enabled flag in the
 * "old-prop-enabled" client property, and later puts those saved flags back.
 */
package mentor.gui.controller;

import contato.interfaces.ContatoControllerComponent;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComponent;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class ManageComponents {

    /**
     * Defaults to managing buttons and to operation 4, which the sub-resource branch treats the
     * same as operations 2 and 3.
     */
    public static void manageComponentsState(Container container, int state) {

        manageComponentsState(container, state, true, 4);

    }

    public static void manageComponentsState(Container container, int state, int operation) {

        manageComponentsState(container, state, true, operation);

    }

    /**
     * Uses operation 4; passing false leaves the body panel's recorded state and the toolbar
     * buttons untouched.
     */
    public static void manageComponentsState(Container container, int state, boolean manageButtons) {

        manageComponentsState(container, state, manageButtons, 4);

    }

    /**
     * Only ContatoControllerComponent instances are touched. State 0 always requests disabling;
     * otherwise the component's own ACCESS value decides: 0 disables, 1 enables, 2 disables in
     * state 1 and enables in state 2. A null ACCESS, or any other value, leaves the component as
     * it is. Example: ACCESS 2 under state 3 changes nothing.
     */
    private static void controllerComponent(JComponent c, int state, Integer prop) {

        if (c instanceof ContatoControllerComponent) {

            // enableCompontent still ignores components whose ACCESS is null or -10, so even state
            // 0 only disables components that carry a usable ACCESS value.
            if (state == 0) {

                enableCompontent(c, false);

            } else if (prop != null) {

                switch (prop) {

                case 0:

                    enableCompontent(c, false);
                    break;

                case 1:

                    enableCompontent(c, true);
                    break;

                case 2:

                    if (state == 1) {

                        enableCompontent(c, false);

                    } else if (state == 2) {

                        enableCompontent(c, true);

                    }

                    break;

                }

            }

        }

    }

    /**
     * The tree is walked before the body panel and toolbar are updated; the null check on
     * getBodyPanel() matters because manageButtonsState dereferences it without checking.
     */
    private static void manageComponentsState(Container container, int state, boolean manageButtons, int operation) {

        manageComponentsState2(container, state, manageButtons, operation);

        if ((manageButtons) && (MainFrame.getInstance().getBodyPanel() != null)) {

            MainFrame.getInstance().getBodyPanel().setCurrentState(state);

            manageButtonsState(state);

        }

    }

    private static void manageComponentsState2(Container container, int state, boolean manageButtons, int operation) {

        if (container instanceof javax.swing.JComponent) {

            javax.swing.JComponent c = null;
            c = (JComponent) container;
            // An "ACCESS" client property on the container overrides the state; -10 skips the container entirely
            Integer prop = (Integer) c.getClientProperty("ACCESS");

            if ((prop == null) || (!prop.equals(-10))) {

                if (prop != null) {

                    // The container's own ACCESS value replaces the incoming state for all of its
                    // children, and the replaced state is also passed down into nested containers.
                    state = prop.intValue();

                }

                java.awt.Component[] components = container.getComponents();

                for (int count = 0; count < components.length; count++) {

                    if (components[count] instanceof javax.swing.JComponent) {

                        c = (javax.swing.JComponent) components[count];
                        // Each child's own ACCESS is read here and later handed to
                        // controllerComponent together with the possibly overridden container
                        // state.
                        prop = (Integer) c.getClientProperty("ACCESS");

                        // Only containers holding at least one child are descended into; empty
                        // containers skip the recursion but still reach controllerComponent below.
                        if (components[count] instanceof java.awt.Container && ((java.awt.Container) components[count]).getComponentCount() >= 1) {

                            java.awt.Container aux = (java.awt.Container) components[count];

                            // Sub-resource containers are delegated instead of recursed into:
                            // operations 0 and 1 pass state 0 with buttons managed, and every
                            // other operation passes state 4 without buttons, so the state
                            // computed here does not reach them.
                            if (aux instanceof ContatoControllerSubResourceInterface) {

                                if (operation == 0 || operation == 1) {

                                    ContatoManageComponents.manageComponentsStateExternal(aux, 0, true, operation);

                                } else if (operation == 2 || operation == 3) {

                                    ContatoManageComponents.manageComponentsStateExternal(aux, 4, false, operation);

                                } else {

                                    ContatoManageComponents.manageComponentsStateExternal(aux, 4, false, operation);

                                }

                            } else {

                                manageComponentsState2(aux, state, manageButtons, operation);

                            }

                        }

                    }

                    // A nested container is passed here after its children have been processed, so
                    // a panel's own enablement also follows its ACCESS value.
                    controllerComponent(c, state, prop);

                }

            }

        }

    }

    /**
     * Changes nothing unless the component carries an ACCESS value other than -10, so unmarked
     * components keep their enabled flag. Tables additionally have their model switched between
     * editable and read-only.
     */
    protected static void enableCompontent(javax.swing.JComponent c, boolean enabled) {

        Integer value = (Integer) c.getClientProperty("ACCESS");

        if ((value != null) && (value.intValue() != -10)) {

            c.setEnabled(enabled);

            if (c instanceof ContatoTable) {

                enableTable((ContatoTable) c, enabled);

            }

        }

    }

    /**
     * Only a StandardTableModel is toggled, with read-only set to the inverse of enabled; other
     * models are left alone.
     */
    protected static void enableTable(ContatoTable t, boolean enabled) {

        if ((t.getModel() != null) && (t.getModel() instanceof StandardTableModel)) {

            StandardTableModel model = (StandardTableModel) t.getModel();
            model.setReadOnly(!enabled);

        }

    }

    /**
     * Drives the main toolbar's ContatoButtons from each button's ACCESS value; buttons with no
     * ACCESS or with -10 are untouched. When the body content is not a BasePanel, only buttons
     * named closeScreen or closeApplication stay enabled. Navigation buttons are refreshed
     * afterwards for the same state.
     */
    public static void manageButtonsState(int state) {

        Component basePanel = MainFrame.getInstance().getBodyPanel().getContent();

        java.awt.Component[] components = MainFrame.getInstance().getBodyScroolPanel().getPanelToolbars().getBasicOperationToolbar().getComponents();

        for (int count = 0; count < components.length; count++) {

            javax.swing.JComponent c = (javax.swing.JComponent) components[count];

            if (c instanceof ContatoButton) {

                if ((c.getClientProperty("ACCESS") != null) && (((Integer) c.getClientProperty("ACCESS")).intValue() != -10)) {

                    Integer prop = (Integer) c.getClientProperty("ACCESS");

                    if (basePanel instanceof BasePanel) {

                        // ACCESS 3 marks a button enabled in both state 1 and state 2.
                        if (prop.intValue() == 3) {

                            c.setEnabled((state == 1) || (state == 2));

                        } else {

                            // Any other value enables the button only when it equals the state;
                            // for example ACCESS 1 under state 2 is disabled.
                            c.setEnabled(state == prop.intValue());

                        }

                        // Checked after the general rule, so ACCESS 4 overrides the equality test
                        // and stays enabled in every state.
                        if (prop.intValue() == 4) {

                            c.setEnabled(true);

                        }

                    } else {

                        boolean enable = (c.getName() != null) && ((c.getName().equals("closeScreen")) || ((c.getName().equals("closeApplication"))));

                        c.setEnabled(enable);

                    }

                }

            }

        }

        manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel(), state);

    }

    /**
     * Same rules as the BasePanel branch above, but applied to the given panel's toolbar, to any
     * JButton rather than only ContatoButton, and without checking the body content type.
     */
    public static void manageButtonsState(int state, BodyScroolPanel bodyScrool) {

        java.awt.Component[] components = bodyScrool.getBasicOperationToolbar().getComponents();

        for (int count = 0; count < components.length; count++) {

            javax.swing.JComponent c = (javax.swing.JComponent) components[count];

            if (c instanceof JButton) {

                if ((c.getClientProperty("ACCESS") != null) && (((Integer) c.getClientProperty("ACCESS")).intValue() != -10)) {

                    Integer prop = (Integer) c.getClientProperty("ACCESS");

                    if (prop.intValue() == 3) {

                        c.setEnabled((state == 1) || (state == 2));

                    } else {

                        c.setEnabled(state == prop.intValue());

                    }

                    if (prop.intValue() == 4) {

                        c.setEnabled(true);

                    }

                }

            }

        }

        manageNavigatorButtons(bodyScrool, state);

    }

    /**
     * A null body is ignored. Navigation is enabled only in state 0 with BasePanel content that is
     * not first and last at the same time; anything else disables all four buttons. Example: a
     * single-record list reporting both first and last falls to the outer else and disables
     * everything.
     */
    public static void manageNavigatorButtons(BodyScroolPanel body, int state) {

        if (body != null) {

            javax.swing.JButton btnFirst = body.getNavigateToolbar().getBtnFirst();
            javax.swing.JButton btnPrior = body.getNavigateToolbar().getBtnPrior();
            javax.swing.JButton btnNext = body.getNavigateToolbar().getBtnNext();
            javax.swing.JButton btnLast = body.getNavigateToolbar().getBtnLast();

            Component c = MainFrame.getInstance().getBodyPanel().getContent();

            if ((c instanceof BasePanel) && (state == 0) && ((!((BasePanel) c).isFirst()) || (!((BasePanel) c).isLast()))) {

                BasePanel bp = (BasePanel) c;

                // Because the outer test rules out first-and-last together, at most one of these
                // two ends can hold here; the empty-list branch is reached only when neither does.
                if (bp.isFirst()) {

                    btnFirst.setEnabled(false);
                    btnPrior.setEnabled(false);
                    btnNext.setEnabled(true);
                    btnLast.setEnabled(true);

                } else if (bp.isLast()) {

                    btnFirst.setEnabled(true);
                    btnPrior.setEnabled(true);
                    btnNext.setEnabled(false);
                    btnLast.setEnabled(false);

                } else if (bp.isListEmpty()) {

                    btnFirst.setEnabled(false);
                    btnPrior.setEnabled(false);
                    btnNext.setEnabled(false);
                    btnLast.setEnabled(false);

                } else {

                    btnFirst.setEnabled(true);
                    btnPrior.setEnabled(true);
                    btnNext.setEnabled(true);
                    btnLast.setEnabled(true);

                }

            } else {

                btnFirst.setEnabled(false);
                btnPrior.setEnabled(false);
                btnNext.setEnabled(false);
                btnLast.setEnabled(false);

            }

        }

    }

    /**
     * Refreshes navigation as for state 0, then pushes state 4 without button management to each
     * direct sub-resource child of the panel.
     */
    public static void manageNavigatorButtons(BodyScroolPanel body) {

        manageNavigatorButtons(body, 0);

        manageNavigatorItensContatoToolbar(body, 4);

    }

    /**
     * Looks only at direct children; sub-resource components nested deeper are not reached.
     */
    private static void manageNavigatorItensContatoToolbar(Container container, int state) {

        if (container instanceof javax.swing.JComponent) {

            javax.swing.JComponent c = null;
            java.awt.Component[] components = container.getComponents();

            for (int count = 0; count < components.length; count++) {

                if (components[count] instanceof javax.swing.JComponent) {

                    c = (javax.swing.JComponent) components[count];

                    if (c instanceof ContatoControllerSubResourceInterface) {

                        ContatoManageComponents.manageComponentsStateExternal(c, state, false, 4);

                    }
                }

            }

        }

    }

    /**
     * Saving must come before locking, otherwise every saved flag would already be false and
     * previousLock could not bring back the earlier enablement.
     */
    public static void lockAll(Container comp) {

        saveStateLock(comp);

        lockInternal(comp);

    }

    /**
     * Components with no saved flag, such as ones added after lockAll, keep their current
     * enablement. The saved property is never cleared, so repeated calls restore the same values.
     */
    public static void previousLock(Container comp) {

        previousLockInternal(comp);

    }

    // Remembers each component's enabled flag so previousLock can restore it
    private static void saveStateLock(Component comp) {

        if (comp instanceof javax.swing.JComponent) {

            javax.swing.JComponent c = null;
            javax.swing.JComponent father = (javax.swing.JComponent) comp;
            java.awt.Component[] components = father.getComponents();

            // The component passed in is neither saved nor locked; only its descendants are.
            for (int count = 0; count < components.length; count++) {

                if (components[count] instanceof javax.swing.JComponent) {

                    c = (javax.swing.JComponent) components[count];
                    c.putClientProperty("old-prop-enabled", Boolean.valueOf(c.isEnabled()));

                }
                // Recursion is attempted for every Container child, but the recursive call does
                // nothing for plain AWT containers that are not JComponents.
                if (components[count] instanceof Container) {

                    saveStateLock(components[count]);

                }

            }

        }

    }

    private static void lockInternal(Component comp) {

        if (comp instanceof javax.swing.JComponent) {

            javax.swing.JComponent c = null;
            javax.swing.JComponent father = (javax.swing.JComponent) comp;
            java.awt.Component[] components = father.getComponents();

            for (int count = 0; count < components.length; count++) {

                Component ct = components[count];
                // Labels, panels, tabbed panes and scroll panes keep their enabled flag; their
                // children are still reached by the recursion below and disabled.
                boolean isContainerLikeComponent = ((ct instanceof javax.swing.JLabel) || (ct instanceof javax.swing.JPanel) || (ct instanceof javax.swing.JTabbedPane) || (ct instanceof javax.swing.JScrollPane));
                if ((ct instanceof javax.swing.JComponent) && (!isContainerLikeComponent)) {

                    c = (javax.swing.JComponent) components[count];
                    c.setEnabled(false);

                }
                if (components[count] instanceof Container) {

                    lockInternal(components[count]);

                }

            }

        }

    }

    private static void previousLockInternal(Component comp) {

        if (comp instanceof javax.swing.JComponent) {

            javax.swing.JComponent c = null;
            javax.swing.JComponent father = (javax.swing.JComponent) comp;
            java.awt.Component[] components = father.getComponents();

            for (int count = 0; count < components.length; count++) {

                if (components[count] instanceof javax.swing.JComponent) {

                    c = (javax.swing.JComponent) components[count];
                    // A null value means the component was not present when lockAll saved flags,
                    // so its current flag is left untouched.
                    Boolean state = (Boolean) c.getClientProperty("old-prop-enabled");
                    if (state != null) {

                        c.setEnabled(state.booleanValue());

                    }

                }
                if (components[count] instanceof Container) {

                    previousLockInternal(components[count]);

                }

            }

        }

    }

}
