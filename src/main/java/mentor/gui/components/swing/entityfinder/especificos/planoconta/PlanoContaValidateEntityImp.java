/*
 * Decides whether a chart-of-accounts entry picked in the search field is accepted. An empty
 * selection always passes. With validation on, synthetic accounts are refused first and inactive
 * ones second, each with an info dialog, and with validation off every entry passes.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorspringcontext.Context;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class PlanoContaValidateEntityImp implements ValidateEntityInterface {

	private Boolean validar = true;

	PlanoContaValidateEntityImp(Boolean validar) {
		this.validar = validar;
	}

    @Override
    public boolean isValidEntity(Object o, Object source) {
        PlanoConta p = (PlanoConta) o;
        if(p == null){
        	return true;
        }
		// Because this check comes first, an account that is both synthetic and inactive shows
		// only the synthetic message.
		if (validar && Context.get(HelperPlanoConta.class).isSintetica(p)) {
            DialogsHelper.showInfo("Plano Conta sint\u00e9tico.");
            return false;
        }

		if (validar && p.getAtivo() == (short) 0) {
            DialogsHelper.showInfo("Plano Conta inativo.");
            return false;
        }
        return true;
    }
}
