/*
 * Read-only lookups for the payroll accounting parameterization; each method passes straight
 * through to the same DAO obtained from CoreDAOFactory and returns its List. The two event lookups
 * ignore the request, while the other two read one filter attribute from it. Each constant holds
 * the name of the method it matches.
 */
package mentor.service.impl.paramctbfolhapagamento;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

public class ServiceParametrizacaoCtbFolhaPagamento extends Service {

    public static final String FIND_EVENTO_PROVENTOS_PARAM_FOLHA = "findEventoProventos";
    public static final String FIND_EVENTO_DESCONTO_PARAM_FOLHA = "findEventoDescontos";
    public static final String FIND_PARAMETRIZACAO_POR_CC = "findParametrizacaoPorCentroCusto";
    public static final String FIND_PARAMETRIZACAO_POR_EVENTO = "findParametrizacaoPorEvento";

    /**
     * The request is accepted only for a uniform signature and is never read.
     */
    public List findEventoProventos(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha().findEventosProventosParamFolha();
    }

    public List findEventoDescontos(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha().findEventosDescontosParamFolha();
    }

    public List findParametrizacaoPorCentroCusto(CoreRequestContext request) {
        // Read from the "centroCusto" key and passed on unchanged, null included.
        CentroCusto cc = (CentroCusto) request.getAttribute("centroCusto");
        return CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha().findParametrizacaoPorCentroCusto(cc);
    }

    public List findParametrizacaoPorEvento(CoreRequestContext request) {
        // The key is "tipoCalculo", not the type name, so callers must set that exact attribute.
        TipoCalculoEvento tp = (TipoCalculoEvento) request.getAttribute("tipoCalculo");
        return CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha().findParametrizacaoPorEvento(tp);
    }
}
