/*
 * Checks the chosen billing unit before it is accepted. A null selection passes. Otherwise, the
 * client's person and then the client itself must be active according to
 * ToolMethods.isAffirmative, and each failure shows its own info dialog.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class UnidadeFatClienteValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) o;
        if (unidadeFatCliente == null) {
            return true;
        }
        // The person is tested first, so a client inactive on both counts gets the person message.
        if (!ToolMethods.isAffirmative(unidadeFatCliente.getCliente().getPessoa().getAtivo())) {
            DialogsHelper.showInfo("Cliente inativo (Pessoa do cliente inativo)!");
            return false;
        }
        if (!ToolMethods.isAffirmative(unidadeFatCliente.getCliente().getAtivo())) {
            DialogsHelper.showInfo("Cliente inativo!");
            return false;
        }
        return true;
    }
}
