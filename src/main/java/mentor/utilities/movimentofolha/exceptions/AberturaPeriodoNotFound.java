/*
 * Checked exception that carries only a caller-supplied message and adds no other state.
 */
package mentor.utilities.movimentofolha.exceptions;

public class AberturaPeriodoNotFound extends Exception {

    public AberturaPeriodoNotFound(String message) {
        super(message);
    }
}
