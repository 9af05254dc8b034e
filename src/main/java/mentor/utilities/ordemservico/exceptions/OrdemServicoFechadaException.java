/*
 * Checked exception that carries an optional detail message and adds no behaviour of its own.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoFechadaException extends Exception {

    public OrdemServicoFechadaException() {
    }

    public OrdemServicoFechadaException(String msg) {
        super(msg);
    }

}
