/*
 * Checked exception thrown here when a product's grade search returns nothing.
 */
package mentor.utilities.gradeestnota.exceptions;

public class ProdutoSemGradesException extends Exception {

    public ProdutoSemGradesException() {
        super();
    }

    public ProdutoSemGradesException(String msg) {
        super(msg);
    }
}
