package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import java.util.Date;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The INSS tables and their validity periods.
 */
public class TabelaINSSService extends Service {

    /**
     * The row of the table (tabelaINSS) with the highest index.
     */
    public ItemTabelaINSS findItemTabelaMaiorIndice(CoreRequestContext request) {
        return (ItemTabelaINSS) CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemTabelaINSS i where i.tabelaINSS = :tabela order by i.indice desc")
                .setParameter("tabela", request.getAttribute("tabelaINSS"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The table in force today or, when none covers today, the latest one.
     */
    public TabelaINSS pegarTabelaAtual(CoreRequestContext request) {
        TabelaINSS t = vigente(new Date());
        if (t == null) {
            t = (TabelaINSS) CoreBdUtil.getInstance().getSession()
                    .createQuery("from TabelaINSS t order by t.dataInicial desc")
                    .setMaxResults(1)
                    .uniqueResult();
        }
        return t;
    }

    /**
     * Whether the period from dataInicial to dataFinal may be given to the table idINSS (null for
     * a new one): no other table's period overlaps it.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idINSS");
        Number outras = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from TabelaINSS t where t.dataInicial <= :dataFinal and t.dataFinal >= :dataInicial"
                        + " and t.identificador <> :id")
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .setParameter("id", id == null ? -1L : id)
                .uniqueResult();
        return outras.longValue() == 0;
    }

    /**
     * The table in force at the start of the period (periodoInicial).
     */
    public TabelaINSS findTabelaPorPeriodo(CoreRequestContext request) {
        return vigente((Date) request.getAttribute("periodoInicial"));
    }

    private static TabelaINSS vigente(Date data) {
        return (TabelaINSS) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaINSS t where t.dataInicial <= :data and t.dataFinal >= :data order by t.dataInicial desc")
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
