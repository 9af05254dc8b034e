package mentorcore.exceptions;

/**
 * Data refused by a validation; the message tells the user why.
 */
public class ExceptionValidation extends Exception {

    public ExceptionValidation() {
    }

    public ExceptionValidation(String message) {
        super(message);
    }

    public ExceptionValidation(Throwable cause) {
        super(cause);
    }

    public ExceptionValidation(String message, Throwable cause) {
        super(message, cause);
    }
}
