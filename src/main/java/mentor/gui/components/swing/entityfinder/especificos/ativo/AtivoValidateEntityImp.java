/*
 * Accepts a chosen Equipamento only when its ativo flag equals 1. Any other value, including null,
 * shows an info dialog and rejects the choice.
 */
package mentor.gui.components.swing.entityfinder.especificos.ativo;

import com.touchcomp.basementor.model.vo.Equipamento;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class AtivoValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        Equipamento e = (Equipamento)o;        
        // An empty selection counts as valid, so clearing the field is not blocked.
        if (e == null) {
            return true;
        }
        if((e.getAtivo() != null) && (e.getAtivo() == 1))
            return true;
        DialogsHelper.showInfo("Equipamento inativo.");
        return false;
    }
}
