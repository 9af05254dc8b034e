/*
 * Checked exception with no state of its own; the optional message goes straight to Exception.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotFoundException
        extends Exception {

    public ProdutoNotFoundException() {
        super();
    }

    public ProdutoNotFoundException(String tipoEvento) {

        super(tipoEvento);

    }
}
