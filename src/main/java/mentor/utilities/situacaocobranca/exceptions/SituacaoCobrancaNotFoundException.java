/*
 * Checked exception thrown when a SituacaoCobranca lookup yields nothing; the message is optional.
 */
package mentor.utilities.situacaocobranca.exceptions;

public class SituacaoCobrancaNotFoundException extends Exception {

    public SituacaoCobrancaNotFoundException() {
    }

    public SituacaoCobrancaNotFoundException(String msg) {
        super(msg);
    }
}
