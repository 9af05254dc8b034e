package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JComboBox;

/**
 * A combo of a screen; clearing it leaves nothing selected.
 */
public class ContatoComboBox extends JComboBox implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoComboBox() {
        setReadWrite();
    }

    @Override
    public void clear() {
        setSelectedIndex(-1);
    }
}
