/*
 * Checked exception thrown by MotoristaUtilities.findMotorista when the lookup yields no
 * Motorista.
 */
package mentor.utilities.motorista.exceptions;

public class MotoristaNotFoundException extends Exception {

    public MotoristaNotFoundException() {
        super();
    }

    public MotoristaNotFoundException(String msg) {
        super(msg);
    }
}
