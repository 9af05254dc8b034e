/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionExportRelatorio extends Exception {

    public ExceptionExportRelatorio(String message) {
        super(message);
    }
}
