/*
 * Checked exception with a no-argument constructor and one that takes a message.
 */
package mentor.utilities.bordero.exceptions;

public class BorderoNotFoundException extends Exception {

    public BorderoNotFoundException() {
    }

    public BorderoNotFoundException(String msg) {
        super(msg);
    }
}
