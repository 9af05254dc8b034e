/*
 * Checked exception raised by TransportadorAgregadoUtilities when a lookup returns nothing; the
 * no-argument constructor leaves the message null.
 */
package mentor.utilities.transportadoragregado.exceptions;

public class TransportadorAgregadoNotFoundException extends Exception {

    public TransportadorAgregadoNotFoundException() {
        // nao implementado
    }

    public TransportadorAgregadoNotFoundException(String msg) {
        super(msg);
    }

}
