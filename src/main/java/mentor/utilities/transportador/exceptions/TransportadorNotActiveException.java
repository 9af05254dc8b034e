/*
 * Checked exception for an inactive transportador; the no-argument constructor leaves the message
 * null.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotActiveException extends Exception {

    public TransportadorNotActiveException() {
        // nao implemetado
    }

    public TransportadorNotActiveException(String msg) {
        super(msg);
    }

}
