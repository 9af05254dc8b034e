/*
 * Checked exception signalling that a found technician's person is inactive.
 */
package mentor.utilities.tecnicoagricola.exceptions;

public class TecAgricolaNotActiveException extends Exception {

    public TecAgricolaNotActiveException() {
    }

    public TecAgricolaNotActiveException(String msg) {
        super(msg);
    }
}
