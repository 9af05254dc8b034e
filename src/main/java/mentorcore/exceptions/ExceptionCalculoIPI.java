/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCalculoIPI extends Exception {

    public ExceptionCalculoIPI(String message) {
        super(message);
    }
}
