/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbRequisicaoNotFound extends Exception {

    public ExceptionParametrizacaoCtbRequisicaoNotFound(String message) {
        super(message);
    }
}
