package mentorcore.service.impl.rh;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Payment of the thirteenth salary.
 */
public class ServicePagamentoDecTerceiroSalario extends CoreService {

    /**
     * The leaves of the collaborator ("colaborador") that meet the year ("ano"): begun up to its
     * end and not returned before its start.
     */
    public List<AfastamentoColaborador> findAfastamentoPagamentoDec(CoreRequestContext request) throws Exception {
        Integer ano = request.getAttribute("ano");
        Colaborador colaborador = request.getAttribute("colaborador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador"
                + " and a.dataAfastamento <= :fim and (a.dataRetorno is null or a.dataRetorno >= :inicio) order by a.dataAfastamento");
        q.setParameter("colaborador", colaborador);
        q.setDate("inicio", new GregorianCalendar(ano, Calendar.JANUARY, 1).getTime());
        q.setDate("fim", new GregorianCalendar(ano, Calendar.DECEMBER, 31).getTime());
        return q.list();
    }
}
