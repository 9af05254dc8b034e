/*
 * Checked exception raised by EquipamentoUtilities when a lookup yields no equipment.
 */
package mentor.utilities.equipamento.exceptions;

public class EquipamentoNotFoundException extends Exception {

    public EquipamentoNotFoundException() {
        super();
    }

    public EquipamentoNotFoundException(String msg) {
        super(msg);
    }

}
