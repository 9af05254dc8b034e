package contato.swing;

import javax.swing.JFrame;

/**
 * Window of the component library.
 */
public class ContatoFrame extends JFrame {

    public ContatoFrame() {
        super();
    }
}
