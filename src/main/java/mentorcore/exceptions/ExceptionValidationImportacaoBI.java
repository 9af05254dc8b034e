/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionValidationImportacaoBI extends Exception {

    public ExceptionValidationImportacaoBI(String message) {
        super(message);
    }
}
