/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbModFiscalNotFound extends Exception {

    public ExceptionParametrizacaoCtbModFiscalNotFound(String message) {
        super(message);
    }
}
