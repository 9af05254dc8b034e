package mentor.gui.frame.framework.main;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Holds the screen shown in the main window and its state: 0 viewing, 1 editing, 2 inserting. A
 * screen taller or wider than the body scrolls.
 */
public class BodyPanel extends ContatoPanel {

    private Component content;
    private int currentState;
    private final JScrollPane scroll = new JScrollPane();

    public BodyPanel() {
        setLayout(new BorderLayout());
        scroll.setBorder(BorderFactory.createEmptyBorder());
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        add(scroll, BorderLayout.CENTER);
    }

    public Component getContent() {
        return content;
    }

    /**
     * Shows the screen in place of the one before; null leaves the body empty.
     */
    public void setContent(Component content) {
        this.content = content;
        scroll.setViewportView(content);
        revalidate();
        repaint();
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public JViewport getViewport() {
        return scroll.getViewport();
    }

    public JScrollBar getVerticalScrollBar() {
        return scroll.getVerticalScrollBar();
    }
}
