/*
 * Checked exception with a message only; it extends Exception directly, not ManifestoCteException.
 */
package manifestocteeletronico.exception;

public class ManifestoCteValidateException extends Exception {

    public ManifestoCteValidateException(String message) {
        super(message);
    }
}
