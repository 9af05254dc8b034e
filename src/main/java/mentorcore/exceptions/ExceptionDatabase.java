package mentorcore.exceptions;

public class ExceptionDatabase extends Exception {

    public ExceptionDatabase(String message) {
        super(message);
    }

    public ExceptionDatabase(String message, Throwable cause) {
        super(message, cause);
    }
}
