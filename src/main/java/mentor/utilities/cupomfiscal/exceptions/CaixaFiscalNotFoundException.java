/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package mentor.utilities.cupomfiscal.exceptions;

public class CaixaFiscalNotFoundException extends Exception {

    public CaixaFiscalNotFoundException() {
    }

    public CaixaFiscalNotFoundException(String msg) {
        super(msg);
    }
}
