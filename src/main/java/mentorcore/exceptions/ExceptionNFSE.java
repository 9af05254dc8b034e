/*
 * Checked exception built from a message alone, with no cause.
 */
package mentorcore.exceptions;

public class ExceptionNFSE extends Exception {

    public ExceptionNFSE(String message) {
        super(message);
    }
}
