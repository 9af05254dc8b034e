package mentorcore.service.impl.rh.centrocusto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoColaboradorCentroCusto;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The movements of a collaborator from one cost centre to another; each new one closes the one
 * before it.
 */
public class ServiceMovimentoColaboradorCentroCusto extends CoreService {

    /**
     * The movements of "colaborador" that cover some day between "dataInicial" and "dataFinal".
     */
    public List findMovimentosPorColaborador(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoColaboradorCentroCusto m where m.colaborador = :colaborador"
                + " and m.dataInicio <= :dataFinal and (m.dataFinal is null or m.dataFinal >= :dataInicial) order by m.dataInicio");
        q.setEntity("colaborador", colaborador);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Saves the movement "vo". A new one is linked to the collaborator's latest earlier movement,
     * which ends the day before the new one starts.
     */
    public MovimentoColaboradorCentroCusto salvarMovimentoColaboradorCC(CoreRequestContext request) throws ExceptionService {
        MovimentoColaboradorCentroCusto vo = request.getAttribute("vo");
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getIdentificador() == null) {
            Query q = s.createQuery("from MovimentoColaboradorCentroCusto m where m.colaborador = :colaborador and m.dataInicio < :dataInicio"
                    + " order by m.dataInicio desc, m.identificador desc");
            q.setEntity("colaborador", vo.getColaborador());
            q.setDate("dataInicio", vo.getDataInicio());
            q.setMaxResults(1);
            MovimentoColaboradorCentroCusto anterior = (MovimentoColaboradorCentroCusto) q.uniqueResult();
            if (anterior != null) {
                Date fim = DateUtil.previousDays(vo.getDataInicio(), 1);
                if (anterior.getDataFinal() == null || anterior.getDataFinal().after(fim)) {
                    anterior.setDataFinal(fim);
                    s.saveOrUpdate(anterior);
                }
                vo.setMovimentoAnterior(anterior);
            }
        }
        return (MovimentoColaboradorCentroCusto) s.merge(vo);
    }
}
