package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JMenuItem;

/**
 * Menu item that follows the screen state.
 */
public class ContatoMenuItem extends JMenuItem implements ContatoControllerComponent {

    public ContatoMenuItem() {
        super();
        putClientProperty("ACCESS", 1);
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
