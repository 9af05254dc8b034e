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
