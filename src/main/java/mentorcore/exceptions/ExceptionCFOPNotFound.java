/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCFOPNotFound extends Exception {

    public ExceptionCFOPNotFound(String message) {
        super(message);
    }
}
