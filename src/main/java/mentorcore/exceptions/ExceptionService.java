package mentorcore.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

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

    /**
     * The whole stack trace, causes included, as text.
     */
    public String getCompleteStraceError() {
        StringWriter out = new StringWriter();
        printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
