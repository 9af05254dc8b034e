/*
 * Checked exception thrown when a found CarteiraCobranca has an ativo value other than 1.
 */
package mentor.utilities.carteiracobranca.exceptions;

@SuppressWarnings("serial")
public class CarteiraCobrancaInativaException extends Exception {

    public CarteiraCobrancaInativaException() {
        super();
    }

    public CarteiraCobrancaInativaException(String msg) {
        super(msg);
    }
}
