/*
 * Checked exception for a missing TipoCalculoEvento, built with no message, with a message, or
 * with a message plus the exception that caused it.
 */
package mentor.utilities.evento.exceptions;

public class TipoCalculoEventoNotFoundException extends Exception {

    public TipoCalculoEventoNotFoundException() {}

    public TipoCalculoEventoNotFoundException(String msg) {
        super(msg);
    }

    public TipoCalculoEventoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
