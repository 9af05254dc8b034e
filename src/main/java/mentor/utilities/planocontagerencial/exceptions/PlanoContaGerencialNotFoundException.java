/*
 * Checked exception raised when a keyed lookup finds no active plano de conta gerencial.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialNotFoundException extends Exception {

    public PlanoContaGerencialNotFoundException() {
        super();
    }

    public PlanoContaGerencialNotFoundException(String msg) {
        super(msg);
    }
}
