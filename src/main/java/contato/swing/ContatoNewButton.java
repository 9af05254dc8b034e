package contato.swing;

/**
 * Button that starts a new item. Its text defaults to "Novo".
 */
public class ContatoNewButton extends ContatoButton {

    public ContatoNewButton() {
        super("Novo");
    }
}
