/*
 * Checked exception that carries only a message, with no wrapped cause.
 */
package nfse.exception;

public class NFseException extends Exception {

    public NFseException(String message) {
        super(message);
    }
}
