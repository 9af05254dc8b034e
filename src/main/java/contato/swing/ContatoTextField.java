package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field of a screen: editable while the screen edits or inserts, emptied when it clears.
 */
public class ContatoTextField extends JTextField implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoTextField() {
        setReadWrite();
        setPreferredSize(new Dimension(100, 25));
        setMinimumSize(new Dimension(100, 25));
    }

    @Override
    public void clear() {
        setText("");
    }
}
