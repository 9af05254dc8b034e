/*
 * Checked exception for a missing transportador; the no-argument constructor leaves the detail
 * message null.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotFoundException extends Exception {

    public TransportadorNotFoundException() {
        // nao implemetado
    }

    public TransportadorNotFoundException(String msg) {
        super(msg);
    }

}
