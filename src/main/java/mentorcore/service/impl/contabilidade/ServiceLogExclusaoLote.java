/*
 * Finds the logs of deleted accounting batches either by a batch number range or by a deletion
 * date range, each ordered by deletion date with the user fetched. Both ends of a range must be
 * given, or an ExceptionService asking for them is thrown.
 */
package mentorcore.service.impl.contabilidade;

import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Logs of the deletions of accounting batches.
 */
public class ServiceLogExclusaoLote extends CoreService {

    /**
     * The logs whose deleted batch range meets the range "loteInicial" to "loteFinal".
     */
    public List<LogExclusaoLoteContabil> findLogExclusaoPorLote(CoreRequestContext request) throws ExceptionService {
        Long loteInicial = request.getAttribute("loteInicial");
        Long loteFinal = request.getAttribute("loteFinal");
        if (loteInicial == null || loteFinal == null) {
            throw new ExceptionService("Informe o lote inicial e o lote final.");
        }
        List<LogExclusaoLoteContabil> logs = new ArrayList<>();
        // Batch bounds are held as text, so every log is loaded and the numeric overlap is tested
        // in memory.
        for (Object o : CoreBdUtil.getInstance().getSession().createQuery("from LogExclusaoLoteContabil l left join fetch l.usuario order by l.dataExclusao").list()) {
            LogExclusaoLoteContabil l = (LogExclusaoLoteContabil) o;
            Long inicio = toLong(l.getLoteInicio());
            Long fim = toLong(l.getLoteFim());
            // A log with only one readable bound is treated as a single batch.
            if (inicio == null) {
                inicio = fim;
            }
            if (fim == null) {
                fim = inicio;
            }
            // Overlap test: a log of 10 to 20 matches a request of 15 to 30, as 10 <= 30 and 20 >=
            // 15; logs with no readable bound are skipped.
            if (inicio != null && inicio <= loteFinal && fim >= loteInicial) {
                logs.add(l);
            }
        }
        return logs;
    }

    /**
     * The logs of the deletions made from "dataInicial" to "dataFinal".
     */
    public List<LogExclusaoLoteContabil> findLogExclusaoPorData(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Informe a data inicial e a data final.");
        }
        // between includes both dates.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LogExclusaoLoteContabil l left join fetch l.usuario where l.dataExclusao between :inicio and :fim order by l.dataExclusao");
        q.setParameter("inicio", dataInicial);
        q.setParameter("fim", dataFinal);
        return q.list();
    }

    private static Long toLong(String lote) {
        try {
            // Surrounding spaces are ignored, and non-numeric text gives null instead of an
            // exception.
            return lote == null ? null : Long.valueOf(lote.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
