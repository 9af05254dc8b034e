/*
 * Checked exception signalling that no technician exists for the requested identifier.
 */
package mentor.utilities.tecnicoagricola.exceptions;

public class TecAgricolaNotFoundException extends Exception {

    public TecAgricolaNotFoundException() {
    }

    public TecAgricolaNotFoundException(String msg) {
        super(msg);
    }

}
