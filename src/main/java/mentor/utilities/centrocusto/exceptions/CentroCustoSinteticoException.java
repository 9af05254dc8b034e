/*
 * Checked exception thrown when an analytic-only lookup finds a CentroCusto marked synthetic.
 */
package mentor.utilities.centrocusto.exceptions;

@SuppressWarnings("serial")
public class CentroCustoSinteticoException extends Exception {

    public CentroCustoSinteticoException() {
        super();
    }

    public CentroCustoSinteticoException(String msg) {
        super(msg);
    }
}
