/*
 * Checked exception for a company group that is not found, with an optional message.
 */
package mentor.utilities.empresa.exceptions;

public class GrupoEmpresaNotFoundException extends Exception {

    public GrupoEmpresaNotFoundException(String message) {
        super(message);
    }

    public GrupoEmpresaNotFoundException() {
    }
}
