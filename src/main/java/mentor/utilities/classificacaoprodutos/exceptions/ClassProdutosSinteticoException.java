/*
 * Checked exception with a default constructor and a constructor that hands its message to
 * Exception.
 */
package mentor.utilities.classificacaoprodutos.exceptions;

public class ClassProdutosSinteticoException extends Exception {

    public ClassProdutosSinteticoException() {
    }

    public ClassProdutosSinteticoException(String msg) {
        super(msg);
    }

}
