/*
 * Looks up the integration record linked to a trip advance by passing the request's
 * AdiantamentoViagem straight to the matching DAO query.
 */
package mentor.service.impl.integadiantviagemadiantviagem;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceIntegAdiantViagemAdiantViagem extends Service {

    public static final String GET_INTEG_ADIANT_VIAGEM_BY_ADIANT_VIAGEM = "getIntegAdiantViagemByAdiantViagem";

    public Object getIntegAdiantViagemByAdiantViagem(CoreRequestContext request) {
        // The key is the lower-camel-case "adiantamentoViagem"; if it is absent, the DAO receives
        // null.
        AdiantamentoViagem adiantamentoViagem  = (AdiantamentoViagem ) request.getAttribute("adiantamentoViagem");
        return DAOFactory.getInstance().getIntegAdiantViagemAdiantViagemDAO().getIntegAdiantViagemByAdiantViagem(adiantamentoViagem);
    }
}
