package contato.swing.toolbaritens;

import contato.swing.ContatoButton;

/**
 * Toolbar button that cancels the current edit.
 */
public class ContatoToolbarCancelButton extends ContatoButton {

    public ContatoToolbarCancelButton() {
        super("Cancelar");
    }
}
