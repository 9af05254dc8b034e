/*
 * Provides five lookups, each reading a single "codigo" string from the request and returning the
 * DAO's Collection as Object without filtering it. Each method makes exactly one DAO call: the
 * sub-group principal, sub-group and family lookups each use their own DAO. findCbo and
 * findCboByCodigo run two different queries on the same CBO DAO. No state is shared between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PesquisaCboService extends Service {

    private static final TLogger logger = TLogger.get(PesquisaCboService.class);

    /**
     * Each constant's value equals the name of its method.
     */
    public static final String FIND_SUB_GRUPO_PRINCIPAL = "findSubGrupoPrincipal";
    public static final String FIND_SUB_GRUPO = "findSubGrupo";
    public static final String FIND_FAMILIA_CBO = "findFamiliaCbo";
    public static final String FIND_CBO = "findCbo";
    public static final String FIND_CBO_BY_CODIGO = "findCboByCodigo";

    @SuppressWarnings("unchecked")
	public Object findSubGrupoPrincipal(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Collection list = DAOFactory.getInstance().getCboSubGrupoPrincipal().findSubGrupoPrincipal(codigo);
        return list;
    }

    @SuppressWarnings("unchecked")
	public Object findSubGrupo(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Collection list = DAOFactory.getInstance().getCboSubGrupoDAO().findSubGrupo(codigo);
        return list;
    }

    @SuppressWarnings("unchecked")
	public Object findFamiliaCbo(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Collection list = DAOFactory.getInstance().getCboFamiliaDAO().findFamilia(codigo);
        return list;
    }

    @SuppressWarnings("unchecked")
	public Object findCbo(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Collection list = DAOFactory.getInstance().getCboDAO().findCbo(codigo);
        return list;
    }

    /**
     * Uses the same DAO as findCbo but a different query; how the two queries treat codigo is
     * decided inside the DAO.
     */
    @SuppressWarnings("unchecked")
	public Object findCboByCodigo(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Collection list = DAOFactory.getInstance().getCboDAO().findCboByCodigo(codigo);
        return list;
    }

}
