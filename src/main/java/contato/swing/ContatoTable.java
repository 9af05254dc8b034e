package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTable;

/**
 * A table of a screen, editable while the screen edits or inserts.
 */
public class ContatoTable extends JTable implements ContatoControllerComponent {

    public ContatoTable() {
        setReadWrite();
    }
}
