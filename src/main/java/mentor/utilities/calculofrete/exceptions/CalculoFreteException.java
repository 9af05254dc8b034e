/*
 * Checked exception with a no-argument constructor and one that takes a message.
 */
package mentor.utilities.calculofrete.exceptions;

public class CalculoFreteException extends Exception {

    public CalculoFreteException() {
    }

    public CalculoFreteException(String msg) {
        super(msg);
    }
}
