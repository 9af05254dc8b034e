/*
 * Checked exception raised by EspecieUtilities when no species is found.
 */
package mentor.utilities.especie.exceptions;

public class EspecieNotFoundException extends Exception {

    public EspecieNotFoundException() {
        super();
    }

    public EspecieNotFoundException(String msg) {
        super(msg);
    }

}
