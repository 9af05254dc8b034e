package mentor.utilities.bem.exception;

/**
 * Checked exception, so callers must catch or declare it when no bem (asset) is found.
 */
public class BemNotFoundException extends Exception {

    public BemNotFoundException() {
        super();
    }

    public BemNotFoundException(String msg) {
        super(msg);
    }
}
