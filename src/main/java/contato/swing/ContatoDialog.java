/*
 * JDialog whose constructors pass the parent frame or owner window, and the modality, straight to
 * JDialog. The no-argument form leaves the owner to JDialog's default.
 */
package contato.swing;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

public class ContatoDialog extends JDialog {

    public ContatoDialog() {
    }

    public ContatoDialog(Frame parent) {
        super(parent);
    }

    public ContatoDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }

    public ContatoDialog(Window owner) {
        super(owner);
    }
}
