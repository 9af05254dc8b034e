/*
 * Decides whether a centro de custo picked in the finder may be used. An empty selection is
 * accepted, and a filled one is rejected with an info dialog when it is synthetic or not linked to
 * the logged empresa. The checks run in that order, so a synthetic centro reports only the first
 * message.
 */
package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.utilities.CoreUtilityFactory;

class CentroCustoValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        CentroCusto p = (CentroCusto) o;
        // A null selection is accepted without showing any dialog.
        if (p == null) {
            return true;
        }

        // A synthetic centro de custo (marca as CentroCustoFrame saves it) cannot be picked; a null
        // marca throws here.
        if (p.getMarca().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue())) {
            DialogsHelper.showInfo("Centro Custo sintético.");
            return false;
        }

        if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(p, StaticObjects.getLogedEmpresa())) {
            DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
            return false;
        }

        return true;
    }
}
