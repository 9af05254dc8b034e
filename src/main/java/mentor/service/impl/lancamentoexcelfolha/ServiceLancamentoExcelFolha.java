package mentor.service.impl.lancamentoexcelfolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Postings of the payroll that come from outside (spreadsheets): saving the payrolls they changed,
 * the postings already made for a period and event, the days paid in the previous month.
 */
public class ServiceLancamentoExcelFolha extends Service {

    /**
     * Saves the payroll ("folha") of each map of the list "folhas".
     */
    public void atualizarFolha(CoreRequestContext request) throws ExceptionDatabase {
        List folhas = (List) request.getAttribute("folhas");
        for (Object obj : folhas) {
            MovimentoFolha mov = (MovimentoFolha) ((HashMap) obj).get("folha");
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * The spreadsheet postings already made with these dates (dataInicial, dataFinal) and event
     * code (evento); empty when none.
     */
    public List verificarLancamentosExcel(CoreRequestContext request) {
        return DAOFactory.getInstance().getLancamentoExcelDAO().verificarInterligacaoEvento(request);
    }

    /**
     * The days the collaborator (COLABORADOR) had the right to in the apuration of the month before
     * PERIODO; 0 when there was none.
     */
    public Double verificarDiasMesAnterior(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("COLABORADOR");
        Date periodo = (Date) request.getAttribute("PERIODO");
        GregorianCalendar inicio = new GregorianCalendar();
        inicio.setTime(periodo);
        inicio.add(Calendar.MONTH, -1);
        inicio.set(Calendar.DAY_OF_MONTH, 1);
        GregorianCalendar fim = (GregorianCalendar) inicio.clone();
        fim.set(Calendar.DAY_OF_MONTH, fim.getActualMaximum(Calendar.DAY_OF_MONTH));
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select f.diasDireito from FolhaCompPosterior f "
                + "where f.colaborador = :colaborador and f.apuracao.periodo between :inicio and :fim order by f.apuracao.periodo desc");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicio.getTime());
        q.setDate("fim", fim.getTime());
        q.setMaxResults(1);
        Number dias = (Number) q.uniqueResult();
        return dias != null ? dias.doubleValue() : 0.0;
    }
}
