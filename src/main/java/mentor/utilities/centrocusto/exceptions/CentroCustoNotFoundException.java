/*
 * Checked exception thrown when a CentroCusto lookup finds no record.
 */
package mentor.utilities.centrocusto.exceptions;

@SuppressWarnings("serial")
public class CentroCustoNotFoundException extends Exception {

    public CentroCustoNotFoundException() {
        super();
    }

    public CentroCustoNotFoundException(String msg) {
        super(msg);
    }
}
