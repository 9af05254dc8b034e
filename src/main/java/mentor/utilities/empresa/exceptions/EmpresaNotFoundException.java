/*
 * Checked exception for a company that is not found, with an optional message.
 */
package mentor.utilities.empresa.exceptions;

public class EmpresaNotFoundException extends Exception {

    public EmpresaNotFoundException() {
        super();
    }

    public EmpresaNotFoundException(String msg) {
        super(msg);
    }
}
