package mentorcore.exceptions;

/**
 * Failure of a service or of a database operation it ran.
 */
public class ExceptionService extends Exception {

    public ExceptionService() {
    }

    public ExceptionService(String message) {
        super(message);
    }

    public ExceptionService(Throwable cause) {
        super(cause);
    }

    public ExceptionService(String message, Throwable cause) {
        super(message, cause);
    }
}
