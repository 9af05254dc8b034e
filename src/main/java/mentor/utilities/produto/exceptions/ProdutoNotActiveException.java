/*
 * Checked exception with no state of its own; the optional message goes straight to Exception.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotActiveException
        extends Exception {

    public ProdutoNotActiveException() {
        super();
    }

    public ProdutoNotActiveException(String tipoEvento) {

        super(tipoEvento);

    }
}
