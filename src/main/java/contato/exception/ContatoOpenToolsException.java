package contato.exception;

/**
 * A file, site or printer that could not be opened or used.
 */
public class ContatoOpenToolsException extends Exception {

    public ContatoOpenToolsException(String message) {
        super(message);
    }

    public ContatoOpenToolsException(String message, Throwable cause) {
        super(message, cause);
    }
}
