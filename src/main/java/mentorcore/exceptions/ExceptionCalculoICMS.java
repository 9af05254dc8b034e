/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCalculoICMS extends Exception {

    public ExceptionCalculoICMS(String message) {
        super(message);
    }
}
