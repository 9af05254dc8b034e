package mentor.gui.frame.framework.main;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Holds the screen shown in the main window and its state: 0 viewing, 1 editing, 2 inserting.
 */
public class BodyPanel extends ContatoPanel {

    private Component content;
    private int currentState;

    public BodyPanel() {
        setLayout(new BorderLayout());
    }

    public Component getContent() {
        return content;
    }

    /**
     * Shows the screen in place of the one before; null leaves the body empty.
     */
    public void setContent(Component content) {
        removeAll();
        this.content = content;
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
