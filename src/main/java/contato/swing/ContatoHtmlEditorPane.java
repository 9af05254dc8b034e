/*
 * Wraps an HTML JEditorPane in a scroll pane. Getting and setting text, clearing and enabling all
 * act on the inner editor.
 */
package contato.swing;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Panel with an HTML editor pane (getWysEditor) in a scroll pane.
 */
public class ContatoHtmlEditorPane extends ContatoPanel {

    private final JEditorPane wysEditor = new JEditorPane("text/html", "");

    public ContatoHtmlEditorPane() {
        super(new BorderLayout());
        add(new JScrollPane(wysEditor), BorderLayout.CENTER);
    }

    public JEditorPane getWysEditor() {
        return wysEditor;
    }

    public String getText() {
        return wysEditor.getText();
    }

    public void setText(String text) {
        wysEditor.setText(text);
    }

    @Override
    public void clear() {
        wysEditor.setText("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling a panel does not reach its children by itself, so the editor is switched on or
        // off explicitly.
        super.setEnabled(enabled);
        wysEditor.setEnabled(enabled);
    }
}
