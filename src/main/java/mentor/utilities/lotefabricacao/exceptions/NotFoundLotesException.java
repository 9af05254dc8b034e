/*
 * Checked exception that can carry an optional message; callers must declare or catch it.
 */
package mentor.utilities.lotefabricacao.exceptions;

public class NotFoundLotesException extends Exception {

    public NotFoundLotesException () {
        super();
    }

    public NotFoundLotesException (String msg) {
        super(msg);
    }
}
