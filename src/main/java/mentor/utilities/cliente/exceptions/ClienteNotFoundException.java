package mentor.utilities.cliente.exceptions;

/**
 * Checked exception, so callers must catch or declare it when no cliente is found.
 */
public class ClienteNotFoundException extends Exception {

    public ClienteNotFoundException() {
        super();
    }

    public ClienteNotFoundException(String msg) {
        super(msg);
    }
}
