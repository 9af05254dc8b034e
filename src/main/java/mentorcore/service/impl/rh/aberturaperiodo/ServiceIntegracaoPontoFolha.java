package mentorcore.service.impl.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Integrations of the time clock into the payroll of a company, each over a range of dates.
 */
public class ServiceIntegracaoPontoFolha extends CoreService {

    /**
     * The last final date already integrated for the company ("empresa"), null when none is.
     */
    public Date verificarDataIntegracaoMax(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(i.dataFinal) from IntegracaoPontoFolha i where i.empresa = :empresa");
        q.setEntity("empresa", empresa);
        return (Date) q.uniqueResult();
    }

    /**
     * True when no integration of the company overlaps the range from "dataInicial" to "dataFinal".
     */
    public Boolean verificarIntegracaoPorIntervaloDeDatas(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(i) from IntegracaoPontoFolha i where i.empresa = :empresa"
                + " and i.dataInicial <= :dataFinal and i.dataFinal >= :dataInicial");
        q.setEntity("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return ((Number) q.uniqueResult()).longValue() == 0;
    }
}
