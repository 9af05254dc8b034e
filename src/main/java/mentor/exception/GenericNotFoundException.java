/*
 * Checked exception with only a no-argument and a message constructor.
 */
package mentor.exception;

public class GenericNotFoundException extends Exception {

    public GenericNotFoundException() {
        super();
    }

    public GenericNotFoundException(String msg) {
        super(msg);
    }

}
