package mentor.utilities.cliente.exceptions;

/**
 * Checked exception for a cliente (or its representante or carrier) that is inactive.
 */
public class ClienteNotActiveException extends Exception {

    public ClienteNotActiveException() {
        super();
    }

    public ClienteNotActiveException(String msg) {
        super(msg);
    }
}
