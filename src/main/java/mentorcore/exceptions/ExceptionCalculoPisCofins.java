/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionCalculoPisCofins extends Exception {

    public ExceptionCalculoPisCofins(String message) {
        super(message);
    }
}
