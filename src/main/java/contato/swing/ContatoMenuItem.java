package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JMenuItem;

/**
 * Menu item that follows the screen state.
 */
public class ContatoMenuItem extends JMenuItem implements ContatoControllerComponent {

    public ContatoMenuItem() {
        super();
        setReadWrite();
    }
}
