/*
 * Stand-in for the SHEF HTML editor (not served): a panel holding an editable HTML text pane, the
 * editor that the screens read and fill through getWysEditor().
 */
package net.atlanticbb.tantlinger.shef;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HTMLEditorPane extends JPanel {

    private final JEditorPane wysEditor = new JEditorPane("text/html", "");

    public HTMLEditorPane() {
        super(new BorderLayout());
        add(new JScrollPane(wysEditor), BorderLayout.CENTER);
    }

    public JEditorPane getWysEditor() {
        return wysEditor;
    }
}
