/*
 * Accepts or refuses the product chosen in the field. A null selection passes, while a product
 * whose ativo flag is null or anything other than 1 triggers a "Produto inativo!" info dialog and
 * is refused.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class ProdutoValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        Produto produto = (Produto) o;
        if ((produto != null) && ((produto.getAtivo() == null) || (produto.getAtivo() != 1))) {
            DialogsHelper.showInfo("Produto inativo!");
            return false;
        }
        return true;
    }
}
