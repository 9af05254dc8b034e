/*
 * JLabel of the component library, with Swing's two plain constructors.
 */
package contato.swing;

import javax.swing.JLabel;

public class ContatoLabel extends JLabel {

    public ContatoLabel() {
    }

    public ContatoLabel(String text) {
        super(text);
    }
}
