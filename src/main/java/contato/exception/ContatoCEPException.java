package contato.exception;

/**
 * An invalid CEP (postal code).
 */
public class ContatoCEPException extends Exception {

    public ContatoCEPException() {
        super();
    }
}
