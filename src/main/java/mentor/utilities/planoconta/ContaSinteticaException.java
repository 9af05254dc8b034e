/*
 * Checked exception raised when an account that must be analytic turns out to be synthetic.
 */
package mentor.utilities.planoconta;

public class ContaSinteticaException extends Exception {

    public ContaSinteticaException() {
        super();
    }

    public ContaSinteticaException(String msg) {
        super(msg);
    }

}
