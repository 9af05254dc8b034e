package contato.exception;

/**
 * A screen cannot open because something it depends on is missing.
 */
public class ContatoFrameDependenceException extends Exception {

    public ContatoFrameDependenceException() {
    }

    public ContatoFrameDependenceException(String message) {
        super(message);
    }

    public ContatoFrameDependenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoFrameDependenceException(Throwable cause) {
        super(cause);
    }
}
