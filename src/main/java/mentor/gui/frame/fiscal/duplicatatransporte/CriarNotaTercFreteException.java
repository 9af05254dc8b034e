/*
 * Checked exception that only passes an optional message and an optional cause to Exception
 * through its four constructors, so callers must declare or catch it.
 */
package mentor.gui.frame.fiscal.duplicatatransporte;

public class CriarNotaTercFreteException extends Exception {

    public CriarNotaTercFreteException() {
        super();
    }

    public CriarNotaTercFreteException(String msg) {
        super(msg);
    }

    public CriarNotaTercFreteException(Throwable cause) {        
        super(cause);
    }

    public CriarNotaTercFreteException(String message, Throwable cause) {
        super(message, cause);
    }
}
