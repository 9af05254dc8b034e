/*
 * Checked exception raised when an account-of-values lookup yields nothing; the message is
 * optional.
 */
package mentor.utilities.agenciavalor.exception;

public class ContaValorNotFoundException extends Exception {

    public ContaValorNotFoundException(String message) {
        super(message);
    }

    public ContaValorNotFoundException() {
    }
}
