package contato.exception;

/**
 * A database operation that failed.
 */
public class ContatoDatabaseException extends Exception {

    public ContatoDatabaseException() {
        super();
    }
}
