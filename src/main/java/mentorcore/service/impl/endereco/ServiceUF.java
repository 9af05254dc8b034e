/*
 * Looks up states by their IBGE code, can leave one state out by identifier, and returns every
 * match as a list.
 */
package mentorcore.service.impl.endereco;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * States (UF) by their IBGE code.
 */
public class ServiceUF extends CoreService {

    /**
     * The states of the IBGE code ("codigo"), other than the state "idUF" when given.
     */
    public List<UnidadeFederativa> findUFPorCodigoIBGE(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Long idUF = (Long) request.getAttribute("idUF");
        // When idUF is given, that state is excluded, so an existing state's own record does not
        // count among the matches. Without idUF, all states with the code are returned, which may
        // be none or several.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from UnidadeFederativa u where u.codIbge = :codigo"
                + (idUF != null ? " and u.identificador <> :idUF" : ""));
        // The code is bound as given, without trimming, and a null code reaches the query
        // unchanged.
        q.setParameter("codigo", codigo);
        if (idUF != null) {
            q.setParameter("idUF", idUF);
        }
        return q.list();
    }
}
