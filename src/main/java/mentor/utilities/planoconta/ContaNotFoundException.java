/*
 * Checked exception raised when no account matches a given reduced code or identifier.
 */
package mentor.utilities.planoconta;

public class ContaNotFoundException extends Exception {

    public ContaNotFoundException() {
        super();
    }

    public ContaNotFoundException(String msg) {
        super(msg);
    }

}
