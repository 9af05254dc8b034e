package mentor.gui.frame.framework.main;

import contato.swing.ContatoButton;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The toolbars over the screen shown: the basic operations and the record navigation. Each
 * operation button carries its name and an "ACCESS" value for ManageComponents: 0 enabled while
 * viewing, 3 while editing or inserting, 4 always.
 */
public class PanelToolbars extends JPanel {

    private final JToolBar basicOperationToolbar = new JToolBar();
    private final NavigateToolbar navigateToolbar = new NavigateToolbar();

    public PanelToolbars() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        basicOperationToolbar.setFloatable(false);
        add(basicOperationToolbar);
        add(navigateToolbar);
    }

    /**
     * Adds an operation button, enabled as ACCESS says.
     */
    public ContatoButton addOperation(String name, String text, int access, ActionListener action) {
        ContatoButton b = new ContatoButton(text);
        b.setName(name);
        b.putClientProperty("ACCESS", access);
        b.addActionListener(action);
        basicOperationToolbar.add(b);
        return b;
    }

    public JToolBar getBasicOperationToolbar() {
        return basicOperationToolbar;
    }

    public NavigateToolbar getNavigateToolbar() {
        return navigateToolbar;
    }
}
