/*
 * Checked exception type that adds no state of its own; the constructors hand the optional message
 * and cause straight to Exception.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.exceptions;

public class PCPProcessException extends Exception {

    public PCPProcessException() {
    }

    public PCPProcessException(String string) {
        super(string);
    }

    public PCPProcessException(String string, Throwable thrwbl) {
        super(string, thrwbl);
    }
}
