/*
 * Accepts a grade cor from the finder only when its product is active, and accepts an empty
 * selection.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

public class GradeCorValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        GradeCor gradeCor = (GradeCor) o;

        if (gradeCor == null) {
            return true;
        }

        //Verifica se o produto está ativo
        if (gradeCor.getProdutoGrade().getProduto().getAtivo() != null && gradeCor.getProdutoGrade().getProduto().getAtivo() == 1) {
            return true;
        }
        DialogsHelper.showInfo("Produto inativo!");
        return false;
    }

}
