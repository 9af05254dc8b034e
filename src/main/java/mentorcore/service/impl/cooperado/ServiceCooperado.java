package mentorcore.service.impl.cooperado;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * Members of the cooperative: the titles their events generated.
 */
public class ServiceCooperado extends CoreService {

    /**
     * The titles of the postings of the event ("eventoCooperado") of the member ("cooperado");
     * with "filtrarData" 1, only those issued from "dataInicial" to "dataFinal".
     */
    public List<Titulo> findTituloCooperadoPorEvento(CoreRequestContext request) throws ExceptionService {
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        boolean filtrar = filtrarData != null && filtrarData == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct t from LancamentoEventoCooperado l inner join l.titulos t"
                + " where l.cooperado = :cooperado and l.eventoCooperado = :evento"
                + (filtrar ? " and t.dataEmissao between :dataInicial and :dataFinal" : "")
                + " order by t.dataVencimento, t.identificador");
        q.setParameter("cooperado", request.getAttribute("cooperado"));
        q.setParameter("evento", request.getAttribute("eventoCooperado"));
        if (filtrar) {
            q.setParameter("dataInicial", request.getAttribute("dataInicial"));
            q.setParameter("dataFinal", request.getAttribute("dataFinal"));
        }
        return q.list();
    }
}
