package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The settlement of the third of vacations that was left unpaid when the vacation was paid.
 */
public class ServiceQuitacaoUmTercoFerias extends CoreService {

    /**
     * The vacations of "empresa" paid up to "dataPagamento" whose third was left unpaid and is not
     * settled yet.
     */
    public List findFeriasUmTercoSemQuitar(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date dataPagamento = request.getAttribute("dataPagamento");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from FeriasColaborador f where f.periodoFerias.empresa = :empresa"
                + " and f.descartarUmTercoFerias = :descartar and f.dataPagamento <= :dataPagamento"
                + " and not exists (select q from FeriasQuitacaoUmTerco q where q.feriasAnterior = f) order by f.dataPagamento");
        q.setEntity("empresa", empresa);
        q.setShort("descartar", (short) 1);
        q.setDate("dataPagamento", dataPagamento);
        return q.list();
    }
}
