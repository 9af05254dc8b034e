/*
 * Checked exception raised when an Analitico lookup gets a record whose marca marks it synthetic.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialSinteticoException extends Exception {

    public PlanoContaGerencialSinteticoException() {
        super();
    }

    public PlanoContaGerencialSinteticoException(String msg) {
        super(msg);
    }
}
