/*
 * Exposes three RPS model lookups by operation name. Each one reads its filters from the request
 * context and delegates to the ModeloRPS DAO, returning that DAO's list unchanged.
 */
package mentor.service.impl.modelorps;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceModeloRPS extends Service {

    /**
     * Each constant's value equals the name of the method it selects.
     */
    public static final String FIND_MODELOS_RPS_ATIVOS          = "findModelosRPSAtivos";
    public static final String FIND_SERVICOS_RPS_FROM_MODELO_RPS = "findServicosRpsFromModeloRPS";
    public static final String FIND_MODELO_RPS_POR_EMPRESA = "findModeloRpsPorEmpresa";
    
    /**
     * Filters active models by the "tipoInscricao", "cidade" and "empresa" attributes; a missing
     * attribute is passed on as null.
     */
    public List findModelosRPSAtivos(CoreRequestContext r) {
        Short tipoInscricao = (Short) r.getAttribute("tipoInscricao");
        Cidade cidade = (Cidade) r.getAttribute("cidade");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOModeloRPS().findModelosRPSAtivos(tipoInscricao, cidade, empresa);
    }

    /**
     * Returns the services linked to the ModeloRPS given in the "modeloRPS" attribute.
     */
    public List findServicosRpsFromModeloRPS(CoreRequestContext r) {
        ModeloRPS modeloRPS = (ModeloRPS) r.getAttribute("modeloRPS");
        return DAOFactory.getInstance().getDAOModeloRPS().findServicosRpsFromModeloRPS(modeloRPS);
    }
    /**
     * Takes only the "empresa" attribute as its filter.
     */
    public List findModeloRpsPorEmpresa(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOModeloRPS().findModeloRpsPorEmpresa(empresa);
    }
}
