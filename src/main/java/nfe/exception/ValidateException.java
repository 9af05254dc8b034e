/*
 * Checked exception built from a message alone; it keeps no cause.
 */
package nfe.exception;

public class ValidateException extends Exception {

    public ValidateException(String message) {
        super(message);
    }
}
