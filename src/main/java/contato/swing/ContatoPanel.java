package contato.swing;

import javax.swing.JPanel;

/**
 * The panel the screens are built on.
 */
public class ContatoPanel extends JPanel {
}
