package contato.swing;

/**
 * A button that confirms a dialog; always enabled. Its text defaults to "Confirmar".
 */
public class ContatoConfirmButton extends ContatoButton {

    public ContatoConfirmButton() {
        super("Confirmar");
        setDontController();
    }
}
