/*
 * Validation hook for the person search field: it accepts a null selection or a person whose
 * active flag equals 1, and otherwise shows an inactive message and rejects the selection.
 */
package mentor.gui.components.swing.entityfinder.especificos.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class PessoaValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object object, Object source) {
        Pessoa p = (Pessoa) object;
        if (p == null) {
            return true;
        } else if ((p.getAtivo() != null) && (p.getAtivo() == (short) 1)) {
            return true;
        } else {
            DialogsHelper.showInfo("Pessoa inativo.");
            return false;
        }
    }
}
