/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package mentor.utilities.despesaviagem.exceptions;

public class DespesaViagemNotFoundException extends Exception {

    public DespesaViagemNotFoundException() {
    }

    public DespesaViagemNotFoundException(String msg) {
        super(msg);
    }
}
