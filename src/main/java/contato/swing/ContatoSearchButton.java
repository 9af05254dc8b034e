package contato.swing;

/**
 * A button that opens a search. Its text defaults to "Pesquisar".
 */
public class ContatoSearchButton extends ContatoButton {

    public ContatoSearchButton() {
        super("Pesquisar");
    }
}
