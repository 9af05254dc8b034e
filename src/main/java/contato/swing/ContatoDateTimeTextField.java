package contato.swing;

/**
 * Date and time field typed as dd/MM/yyyy HH:mm:ss.
 */
public class ContatoDateTimeTextField extends ContatoDateTextField {

    public ContatoDateTimeTextField() {
        super("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##");
    }
}
