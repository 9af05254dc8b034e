package contato.swing;

import javax.swing.JScrollPane;

public class ContatoScrollPane extends JScrollPane {
}
