package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextArea;

/**
 * A text area of a screen: editable while the screen edits or inserts, emptied when it clears.
 */
public class ContatoTextArea extends JTextArea implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoTextArea() {
        setReadWrite();
    }

    @Override
    public void clear() {
        setText("");
    }
}
