/*
 * Checked exception whose only content is the message given to it.
 */
package mentorcore.utilities.impl.obsfaturamento.exceptions;

public class ObsFaturamentoNotFoundException extends Exception {

    public ObsFaturamentoNotFoundException(String message) {
        super(message);
    }
}
