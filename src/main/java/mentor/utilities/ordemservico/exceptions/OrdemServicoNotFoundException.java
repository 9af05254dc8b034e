/*
 * Checked exception with a no-argument constructor and one that passes a detail message to
 * Exception.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoNotFoundException extends Exception {

    public OrdemServicoNotFoundException() {
    }

    public OrdemServicoNotFoundException(String msg) {
        super(msg);
    }
}
