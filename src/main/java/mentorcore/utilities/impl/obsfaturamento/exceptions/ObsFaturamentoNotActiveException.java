/*
 * Checked exception that only carries the message given to its constructor.
 */
package mentorcore.utilities.impl.obsfaturamento.exceptions;

public class ObsFaturamentoNotActiveException extends Exception {

    public ObsFaturamentoNotActiveException(String message) {
        super(message);
    }
}
