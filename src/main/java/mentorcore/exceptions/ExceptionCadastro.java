/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCadastro extends Exception {

    public ExceptionCadastro(String message) {
        super(message);
    }
}
