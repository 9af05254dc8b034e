/*
 * Checked exception offering the four usual Exception constructors: empty, message, cause, or
 * both.
 */
package mentorcore.exceptions;

/**
 * Failure to encrypt or decrypt a value.
 */
public class ExceptionEncryptDecrypt extends Exception {

    public ExceptionEncryptDecrypt() {
    }

    public ExceptionEncryptDecrypt(String message) {
        super(message);
    }

    /**
     * Per Throwable, the message becomes the cause's toString, or null when the cause is null.
     */
    public ExceptionEncryptDecrypt(Throwable cause) {
        super(cause);
    }

    public ExceptionEncryptDecrypt(String message, Throwable cause) {
        super(message, cause);
    }
}
