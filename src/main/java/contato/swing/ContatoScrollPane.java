/*
 * JScrollPane under the library's name, built bare or around a view.
 */
package contato.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ContatoScrollPane extends JScrollPane {

    public ContatoScrollPane() {
    }

    public ContatoScrollPane(Component view) {
        super(view);
    }
}
