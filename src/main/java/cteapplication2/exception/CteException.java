/*
 * Checked exception that carries a message and, optionally, its cause.
 */
package cteapplication2.exception;

public class CteException extends Exception {

    public CteException(String message) {
        super(message);
    }

    public CteException(String message, Throwable cause) {
        super(message, cause);
    }
}
