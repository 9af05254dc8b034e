/*
 * Checked exception with a message, and optionally a wrapped cause whose stack trace is kept.
 */
package mentorcore.exceptions;

public class ExceptionFileManipulation extends Exception {

    public ExceptionFileManipulation(String message) {
        super(message);
    }

    public ExceptionFileManipulation(String message, Throwable cause) {
        super(message, cause);
    }
}
