/*
 * Checked exception offering an empty and a message-carrying constructor, with no extra state.
 */
package mentor.utilities.movimentofolha.exceptions;

public class ExceptionAberturaPeriodoNotfoundFechamentoPeriodo extends Exception {

    public ExceptionAberturaPeriodoNotfoundFechamentoPeriodo() {
    }

    public ExceptionAberturaPeriodoNotfoundFechamentoPeriodo(String message) {
        super(message);
    }
}
