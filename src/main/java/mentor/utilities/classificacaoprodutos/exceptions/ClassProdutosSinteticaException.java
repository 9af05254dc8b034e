/*
 * Checked exception offering an empty constructor and one that forwards a message to Exception.
 */
package mentor.utilities.classificacaoprodutos.exceptions;

public class ClassProdutosSinteticaException extends Exception {

    public ClassProdutosSinteticaException() {
    }

    public ClassProdutosSinteticaException(String msg) {
        super(msg);
    }

}
