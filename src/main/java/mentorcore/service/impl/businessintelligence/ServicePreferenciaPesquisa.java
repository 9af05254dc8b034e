package mentorcore.service.impl.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PreferenciaPesquisa;
import com.touchcomp.basementor.model.vo.Usuario;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The BI each user prefers in a search: one per search key ("chavePesquisa"), user ("usuario")
 * and screen ("nodo", none when null).
 */
public class ServicePreferenciaPesquisa extends CoreService {

    /**
     * The BI last chosen by the user in the search, or null.
     */
    public BusinessIntelligence findPreferenciaPesquisaBI(CoreRequestContext request) throws ExceptionService {
        PreferenciaPesquisa p = find(request);
        return p != null ? p.getBusinessIntelligence() : null;
    }

    /**
     * Keeps the BI ("bi") as the user's choice in the search.
     */
    public PreferenciaPesquisa salvarPreferenciaPesquisa(CoreRequestContext request) throws ExceptionService {
        PreferenciaPesquisa p = find(request);
        if (p == null) {
            p = new PreferenciaPesquisa();
            p.setChavePesquisa((String) request.getAttribute("chavePesquisa"));
            p.setUsuario((Usuario) request.getAttribute("usuario"));
            p.setNodo((Nodo) request.getAttribute("nodo"));
        }
        p.setBusinessIntelligence((BusinessIntelligence) request.getAttribute("bi"));
        return (PreferenciaPesquisa) CoreBdUtil.getInstance().getSession().merge(p);
    }

    private PreferenciaPesquisa find(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from PreferenciaPesquisa p where p.chavePesquisa = :chave"
                + " and p.usuario = :usuario and " + (nodo != null ? "p.nodo = :nodo" : "p.nodo is null"));
        q.setParameter("chave", request.getAttribute("chavePesquisa"));
        q.setParameter("usuario", request.getAttribute("usuario"));
        if (nodo != null) {
            q.setParameter("nodo", nodo);
        }
        q.setMaxResults(1);
        return (PreferenciaPesquisa) q.uniqueResult();
    }
}
