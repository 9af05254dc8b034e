/*
 * Checked exception for a ConjuntoTransportador lookup that found nothing, built with or without a
 * message.
 */
package mentor.utilities.conjuntotransportador.exceptions;

public class ConjuntoTransportadorNotFoundException extends Exception {

    public ConjuntoTransportadorNotFoundException() {
    }

    public ConjuntoTransportadorNotFoundException(String msg){
        super(msg);
    }
}
