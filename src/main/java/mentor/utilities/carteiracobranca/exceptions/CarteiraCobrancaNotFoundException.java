/*
 * Checked exception thrown when a CarteiraCobranca looked up by identifier does not exist.
 */
package mentor.utilities.carteiracobranca.exceptions;

@SuppressWarnings("serial")
public class CarteiraCobrancaNotFoundException extends Exception {

    public CarteiraCobrancaNotFoundException() {
        super();
    }

    public CarteiraCobrancaNotFoundException(String msg) {
        super(msg);
    }
}
