package mentor.utilities.cliente.exceptions;

/**
 * Checked exception for a cliente whose IMA registration has expired.
 */
public class ClienteImaVencidoException extends Exception {

    public ClienteImaVencidoException() {
        super();
    }

    public ClienteImaVencidoException(String msg) {
        super(msg);
    }
}
