package mentor.gui.frame.framework.main;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;

import javax.swing.JToolBar;

/**
 * The right side of the main window: the toolbars over the body that shows the screen (the body
 * scrolls it when it does not fit).
 */
public class BodyScroolPanel extends ContatoPanel {

    private final PanelToolbars panelToolbars = new PanelToolbars();
    private final BodyPanel bodyPanel = new BodyPanel();

    public BodyScroolPanel() {
        setLayout(new BorderLayout());
        add(panelToolbars, BorderLayout.NORTH);
        add(bodyPanel, BorderLayout.CENTER);
    }

    public PanelToolbars getPanelToolbars() {
        return panelToolbars;
    }

    public JToolBar getBasicOperationToolbar() {
        return panelToolbars.getBasicOperationToolbar();
    }

    public NavigateToolbar getNavigateToolbar() {
        return panelToolbars.getNavigateToolbar();
    }

    public BodyPanel getBodyPanel() {
        return bodyPanel;
    }
}
