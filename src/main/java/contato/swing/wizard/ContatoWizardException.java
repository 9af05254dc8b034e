package contato.swing.wizard;

/**
 * A wizard step that cannot go on; the message is shown to the user.
 */
public class ContatoWizardException extends Exception {

    public ContatoWizardException(String message) {
        super(message);
    }

    public ContatoWizardException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoWizardException(Throwable cause) {
        super(cause);
    }
}
