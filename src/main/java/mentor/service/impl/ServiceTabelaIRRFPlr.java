package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import java.util.Date;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The IRRF tables of profit sharing (PLR) and their validity periods.
 */
public class ServiceTabelaIRRFPlr extends Service {

    /**
     * The table in force today or, when none covers today, the latest one.
     */
    public TabelaIRRFPlr pegarTabelaAtual(CoreRequestContext request) {
        TabelaIRRFPlr t = vigente(new Date());
        if (t == null) {
            t = (TabelaIRRFPlr) CoreBdUtil.getInstance().getSession()
                    .createQuery("from TabelaIRRFPlr t order by t.dataInicial desc")
                    .setMaxResults(1)
                    .uniqueResult();
        }
        return t;
    }

    /**
     * Whether the period from dataInicial to dataFinal may be given to the table idIRRFPlr (null for
     * a new one): no other table's period overlaps it.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idIRRFPlr");
        Number outras = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from TabelaIRRFPlr t where t.dataInicial <= :dataFinal and t.dataFinal >= :dataInicial"
                        + " and t.identificador <> :id")
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .setParameter("id", id == null ? -1L : id)
                .uniqueResult();
        return outras.longValue() == 0;
    }

    private static TabelaIRRFPlr vigente(Date data) {
        return (TabelaIRRFPlr) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRFPlr t where t.dataInicial <= :data and t.dataFinal >= :data order by t.dataInicial desc")
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
