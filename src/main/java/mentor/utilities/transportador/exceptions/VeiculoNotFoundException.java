/*
 * Checked exception for a missing veiculo, with optional message text.
 */
package mentor.utilities.transportador.exceptions;

public class VeiculoNotFoundException extends Exception {

    public VeiculoNotFoundException() {
    }

    public VeiculoNotFoundException(String message) {
        super(message);
    }

}
