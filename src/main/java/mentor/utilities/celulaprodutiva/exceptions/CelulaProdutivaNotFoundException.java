/*
 * Checked exception thrown when a CelulaProdutiva lookup yields no record.
 */
package mentor.utilities.celulaprodutiva.exceptions;

public class CelulaProdutivaNotFoundException extends Exception {

    public CelulaProdutivaNotFoundException() {
        super();
    }

    public CelulaProdutivaNotFoundException(String message) {
        super(message);
    }
}
