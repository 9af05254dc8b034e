package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import java.util.Date;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The IRRF tables and their validity periods.
 */
public class TabelaIRRFService extends Service {

    /**
     * The row of the table (tabelaIRRF) with the lowest index.
     */
    public ItemTabelaIRRF findItemTabelaMenorIndice(CoreRequestContext request) {
        return (ItemTabelaIRRF) CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemTabelaIRRF i where i.tabelaIRRF = :tabela order by i.indice asc")
                .setParameter("tabela", request.getAttribute("tabelaIRRF"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The table in force today or, when none covers today, the latest one.
     */
    public TabelaIRRF pegarTabelaAtual(CoreRequestContext request) {
        TabelaIRRF t = vigente(new Date());
        if (t == null) {
            t = (TabelaIRRF) CoreBdUtil.getInstance().getSession()
                    .createQuery("from TabelaIRRF t order by t.dataInicial desc")
                    .setMaxResults(1)
                    .uniqueResult();
        }
        return t;
    }

    /**
     * Whether the period from dataInicial to dataFinal may be given to the table idIRRF (null for
     * a new one): no other table's period overlaps it.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idIRRF");
        Number outras = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from TabelaIRRF t where t.dataInicial <= :dataFinal and t.dataFinal >= :dataInicial"
                        + " and t.identificador <> :id")
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .setParameter("id", id == null ? -1L : id)
                .uniqueResult();
        return outras.longValue() == 0;
    }

    /**
     * The table in force at the payment date (the tax follows the date of payment); without one,
     * at the start of the period (periodoInicial).
     */
    public TabelaIRRF findTabelaPorDataPagamento(CoreRequestContext request) {
        Date data = (Date) request.getAttribute("dataPagamento");
        return vigente(data != null ? data : (Date) request.getAttribute("periodoInicial"));
    }

    private static TabelaIRRF vigente(Date data) {
        return (TabelaIRRF) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRF t where t.dataInicial <= :data and t.dataFinal >= :data order by t.dataInicial desc")
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
