/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCategoriaSTNotFound extends Exception {

    public ExceptionCategoriaSTNotFound(String message) {
        super(message);
    }
}
