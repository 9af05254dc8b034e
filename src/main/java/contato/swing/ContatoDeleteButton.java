package contato.swing;

/**
 * Button that removes the selected items. Its text defaults to "Remover".
 */
public class ContatoDeleteButton extends ContatoButton {

    public ContatoDeleteButton() {
        super("Remover");
    }
}
