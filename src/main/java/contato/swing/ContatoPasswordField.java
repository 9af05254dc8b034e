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
        putClientProperty("ACCESS", 1);
    }

    @Override
    public void clear() {
        setText("");
    }

    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
        setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        putClientProperty("ACCESS", 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty("ACCESS", 2);
    }

    @Override
    public void setDontController() {
        putClientProperty("ACCESS", -10);
    }
}
