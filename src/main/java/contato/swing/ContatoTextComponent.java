package contato.swing;

/**
 * Multi-line text component (a ContatoTextArea) used for notes and descriptions.
 */
public class ContatoTextComponent extends ContatoTextArea {

    public ContatoTextComponent() {
        super();
    }
}
