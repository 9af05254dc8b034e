/*
 * Checked exception carrying only a message, with no wrapped cause.
 */
package nfe.exception;

public class NFeException extends Exception {

    public NFeException(String message) {
        super(message);
    }
}
