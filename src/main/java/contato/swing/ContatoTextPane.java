/*
 * Rich text pane that starts read-write and empties its text when cleared; unlike the text field,
 * it sets no length or case limit.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextPane;

/**
 * Text pane that follows the screen state.
 */
public class ContatoTextPane extends JTextPane implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoTextPane() {
        super();
        setReadWrite();
    }

    @Override
    public void clear() {
        setText("");
    }
}
