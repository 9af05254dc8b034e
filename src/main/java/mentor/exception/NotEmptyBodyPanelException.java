/*
 * Checked exception exposing the four usual Exception constructors: none, message, message with
 * cause, and cause.
 */
package mentor.exception;

public class NotEmptyBodyPanelException extends Exception {

    /**
     * Fixed so the serialized form does not depend on a computed default.
     */
    private static final long serialVersionUID = -1859282674440343893L;

    public NotEmptyBodyPanelException() {
        super();
    }

    public NotEmptyBodyPanelException(String message) {
        super(message);
    }

    public NotEmptyBodyPanelException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotEmptyBodyPanelException(Throwable cause) {
        super(cause);
    }
}
