package contato.swing;

/**
 * A button that confirms a dialog; always enabled.
 */
public class ContatoConfirmButton extends ContatoButton {

    public ContatoConfirmButton() {
        setDontController();
    }
}
