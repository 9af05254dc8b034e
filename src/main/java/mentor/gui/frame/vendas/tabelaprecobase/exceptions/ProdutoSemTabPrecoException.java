/*
 * Checked exception with an optional message and no extra state or behaviour.
 */
package mentor.gui.frame.vendas.tabelaprecobase.exceptions;

public class ProdutoSemTabPrecoException extends Exception {

    public ProdutoSemTabPrecoException() {
    }

    public ProdutoSemTabPrecoException(String msg) {
        super(msg);
    }
}
