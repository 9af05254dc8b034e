/*
 * Checked exception for a ModeloFiscalCte that cannot be found. Its two constructors pass straight
 * to Exception, with or without a message.
 */
package mentor.utilities.modelofiscal.exceptions;

public class ModeloFiscalCteNotFoundException extends Exception {

    /**
     * @see Exception#Exception(String)
     * @param message
     */
    public ModeloFiscalCteNotFoundException(final String message) {
        super(message);
    }

    /**
     * @see Exception#Exception()
     */
    public ModeloFiscalCteNotFoundException() {
        super();
    }

}
