/*
 * Checked exception that TipoEventoUtilities.findTipoEvento throws when neither the finder nor the
 * key lookup returns an event type.
 */
package mentor.utilities.pcp.tipoEvento.exceptions;

public class TipoEventoNotFoundException extends Exception {

    public TipoEventoNotFoundException() {
    }

    public TipoEventoNotFoundException(String message) {
        super(message);
    }

}
