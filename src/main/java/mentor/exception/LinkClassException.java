/*
 * Checked exception with only a no-argument and a message constructor.
 */
package mentor.exception;

public class LinkClassException extends Exception {

    public LinkClassException() {
        super();
    }

    public LinkClassException(String msg) {
        super(msg);
    }

}
