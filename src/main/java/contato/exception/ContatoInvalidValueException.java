package contato.exception;

/**
 * A value that a field does not accept.
 */
public class ContatoInvalidValueException extends Exception {

    public ContatoInvalidValueException() {
        super();
    }
}
