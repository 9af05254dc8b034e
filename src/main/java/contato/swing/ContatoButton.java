package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JButton;

/**
 * A button enabled while its screen edits or inserts.
 */
public class ContatoButton extends JButton implements ContatoControllerComponent {

    public ContatoButton() {
        super();
        setReadWrite();
    }

    public ContatoButton(String text) {
        super(text);
        setReadWrite();
    }
}
