package contato.swing;

/**
 * A button that opens a search.
 */
public class ContatoSearchButton extends ContatoButton {
}
