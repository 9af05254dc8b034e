/*
 * Checked exception holding only a message, with no cause attached.
 */
package nfe.exception;

public class NFeValidateException extends Exception {

    public NFeValidateException(String message) {
        super(message);
    }
}
