/*
 * Checks a chosen UnidadeFatFornecedor. A null selection passes, and one whose supplier has ativo
 * equal to 0 shows "Fornecedor inativo!" and is refused. Anything else is accepted.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class UnidadeFatFornecedorValidateEntityImp implements ValidateEntityInterface {

    public UnidadeFatFornecedorValidateEntityImp() {
    }

    public boolean isValidEntity(Object o, Object source) {
        UnidadeFatFornecedor unidadeFatfornecedor = (UnidadeFatFornecedor) o;
        if (unidadeFatfornecedor == null) {
            return true;
        } else if (ToolMethods.isEquals(unidadeFatfornecedor.getFornecedor().getAtivo(), (short) 0)) {
            DialogsHelper.showInfo("Fornecedor inativo!");
            return false;
        } else {
            return true;
        }
    }
}
