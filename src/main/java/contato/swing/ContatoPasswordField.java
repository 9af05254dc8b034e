package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JPasswordField;

/**
 * Password field that follows the screen state and is emptied by clear().
 */
public class ContatoPasswordField extends JPasswordField implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoPasswordField() {
        super();
        setReadWrite();
    }

    @Override
    public void clear() {
        setText("");
    }
}
