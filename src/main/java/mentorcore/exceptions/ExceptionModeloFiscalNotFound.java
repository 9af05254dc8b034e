/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionModeloFiscalNotFound extends Exception {

    public ExceptionModeloFiscalNotFound(String message) {
        super(message);
    }
}
