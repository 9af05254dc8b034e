/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionNotFound extends Exception {

    public ExceptionNotFound(String message) {
        super(message);
    }
}
