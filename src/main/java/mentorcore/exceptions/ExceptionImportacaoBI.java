/*
 * Checked exception with a message, and optionally a wrapped cause whose stack trace is kept.
 */
package mentorcore.exceptions;

public class ExceptionImportacaoBI extends Exception {

    public ExceptionImportacaoBI(String message) {
        super(message);
    }

    public ExceptionImportacaoBI(String message, Throwable cause) {
        super(message, cause);
    }
}
