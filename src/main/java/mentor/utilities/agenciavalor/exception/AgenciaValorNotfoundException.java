/*
 * Checked exception raised when an agency-of-values lookup yields nothing; the message is
 * optional.
 */
package mentor.utilities.agenciavalor.exception;

public class AgenciaValorNotfoundException extends Exception {

    public AgenciaValorNotfoundException(String message) {
        super(message);
    }

    public AgenciaValorNotfoundException() {
    }
}
