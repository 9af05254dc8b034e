/*
 * Checked exception offering the four usual Exception constructors: empty, message, cause, or
 * both.
 */
package mentorcore.exceptions;

/**
 * Failure of a database operation.
 */
public class ExceptionDatabase extends Exception {

    public ExceptionDatabase() {
    }

    public ExceptionDatabase(String message) {
        super(message);
    }

    /**
     * Per Throwable, the message becomes the cause's toString, or null when the cause is null.
     */
    public ExceptionDatabase(Throwable cause) {
        super(cause);
    }

    public ExceptionDatabase(String message, Throwable cause) {
        super(message, cause);
    }
}
