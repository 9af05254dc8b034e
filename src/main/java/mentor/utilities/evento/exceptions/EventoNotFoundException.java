/*
 * Checked exception for a missing Evento, built with no message, with a message, or with a message
 * plus its cause.
 */
package mentor.utilities.evento.exceptions;

public class EventoNotFoundException extends Exception {

    public EventoNotFoundException() {}

    public EventoNotFoundException(String msg) {
        super(msg);
    }

    public EventoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
