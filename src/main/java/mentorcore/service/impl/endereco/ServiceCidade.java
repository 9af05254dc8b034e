package mentorcore.service.impl.endereco;

import com.touchcomp.basementor.model.vo.Cidade;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * Cities by their IBGE code.
 */
public class ServiceCidade extends CoreService {

    /**
     * The city of the IBGE code ("codigo"), other than the city "idCidade" when given; null when
     * there is none.
     */
    public Cidade findCidadePorCodigoIBGE(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codigo");
        Long idCidade = (Long) request.getAttribute("idCidade");
        if (codigo == null || codigo.trim().isEmpty()) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cidade c where c.codIbge = :codigo"
                + (idCidade != null ? " and c.identificador <> :idCidade" : ""));
        q.setParameter("codigo", codigo.trim());
        if (idCidade != null) {
            q.setParameter("idCidade", idCidade);
        }
        q.setMaxResults(1);
        return (Cidade) q.uniqueResult();
    }
}
