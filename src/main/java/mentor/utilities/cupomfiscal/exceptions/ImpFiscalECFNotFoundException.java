/*
 * Checked exception with an optional message; the no-argument form leaves it null.
 */
package mentor.utilities.cupomfiscal.exceptions;

public class ImpFiscalECFNotFoundException extends Exception {

    public ImpFiscalECFNotFoundException() {
    }

    public ImpFiscalECFNotFoundException(String msg) {
        super(msg);
    }
}
