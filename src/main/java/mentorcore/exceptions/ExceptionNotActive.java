/*
 * Checked exception that can be built empty or with a message.
 */
package mentorcore.exceptions;

public class ExceptionNotActive extends Exception {

    public ExceptionNotActive() {
    }

    public ExceptionNotActive(String message) {
        super(message);
    }
}
