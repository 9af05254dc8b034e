package mentor.utilities.notafiscalterceiros.exceptions;

/**
 * Exception lançada quando um produto não possui grades.
 */
public class ProdutoSemGradesException extends Exception {

    /**
     * Thrown when a product has no grades.
     */
    public ProdutoSemGradesException() {
        super();
    }

    public ProdutoSemGradesException(String msg) {
        super(msg);
    }
}
