/*
 * Checked exception thrown by FabricanteUtilities when its lookup returns no Fabricante.
 */
package mentor.utilities.fabricante.exceptions;

public class FabricanteNotFoundException extends Exception {

    public FabricanteNotFoundException() {
    }

    public FabricanteNotFoundException(String msg) {
        super(msg);
    }

}
