/*
 * Checked exception that carries only a message, with no cause.
 */
package manifestocteeletronico.exception;

public class ManifestoCteException extends Exception {

    public ManifestoCteException(String message) {
        super(message);
    }
}
