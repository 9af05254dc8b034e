package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JSpinner;

/**
 * Spinner that follows the screen state.
 */
public class ContatoSpinner extends JSpinner implements ContatoControllerComponent {

    public ContatoSpinner() {
        super();
        setReadWrite();
    }
}
