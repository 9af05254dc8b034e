/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionPlanoContaEventoNotFound extends Exception {

    public ExceptionPlanoContaEventoNotFound(String message) {
        super(message);
    }
}
