/*
 * Checked exception with a no-argument constructor and one that passes a message to Exception.
 */
package mentor.utilities.classificacaoprodutos.exceptions;

public class ClassProdutosNotFoundException extends Exception {

    public ClassProdutosNotFoundException() {
    }

    public ClassProdutosNotFoundException(String msg) {
        super(msg);
    }

}
