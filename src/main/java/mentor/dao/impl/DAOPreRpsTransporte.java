/*
 * Queries and updates PreRpsTransporte records through the Hibernate session from CoreBdUtil. It
 * can find the pending pre-RPS of a billing unit, unlink one from its RPS, or find the pre-RPS
 * eligible for an aggregated carrier payment. That last search selects either by RPS emission date
 * or by invoice generation date. Both payment searches build the same optional OR group of
 * operation types and bind its parameters in list order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPreRpsTransporte
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreRpsTransporte.class;
    }

    public Object getPreRpsTransporte(UnidadeFatTomPrestRPS r, Date data) {
        // A pre-RPS is pending when it has no RPS yet and an emission date on or before data. The
        // fetch joins load the unit, its tomador and the person in the same query. The result is
        // the query's list, returned as Object.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct r from PreRpsTransporte r  inner join fetch r.unidadeTomPrestRPS u inner join fetch u.tomadorPrestadorRPS t inner join fetch t.pessoa p where r.dataEmissao<=:dataEmissao and r.unidadeTomPrestRPS=:unidadeFat and r.rps is null");
        q.setDate("dataEmissao", data);
        q.setEntity("unidadeFat", r);
        return q.list();
    }

    public void desvincularPreRps(PreRpsTransporte o) {
        // This is a bulk update of that single row. The PreRpsTransporte instance held in the
        // session is not refreshed and still shows its old rps.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(" update PreRpsTransporte r  set r.rps =null where r=:pre");
        q.setEntity("pre", o);
        q.executeUpdate();

    }

    public List<PreRpsTransporte> findPreRpsPagamentoTranspAgregadoDataEmissao(Date dataInicial, Date dataFinal,
                                                                               List tipoOperacao, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();

        // Keeps RPS that have numeroNFse above 0, an emission date within the inclusive range and
        // no carrier payment yet. It returns their pre-RPS for the given carrier.
        String hql = "select distinct c from Rps r left join r.rpsPagtoTranspAgregado rf inner join r.preRpsTransporte c where r.dataEmissao between :dataIn and :dataFim and rf is null and c.conjuntoTransportador.transportadorAgregado= :transpAgregado and r.numeroNFse>0";
        // Adds one named parameter per operation type, tipo1 to tipoN. With two types the text
        // ends in and (c.tipoOperacao = :tipo1 or c.tipoOperacao = :tipo2). An empty list adds
        // nothing, so every operation type is accepted.
        for (int i = 1; i <= tipoOperacao.size(); i++) {

            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        // Only close the group when at least one operation type opened it
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("transpAgregado", transp);
        int cont = 1;
        // Binds in the list's iteration order so the values match the names built above. Each
        // element must be a TipoOperacaoPagtoTranspAgregado, and its inner tipoOperacao is the
        // value that gets bound.
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;

        }
        List ctes = q.list();
        return ctes;
    }

    public List<PreRpsTransporte> findPreRpsPagamentoTranspAgregadoDataFatura(Date dataInicial,
                                                                              Date dataFinal, List tipoOperacao, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Here the date range applies to the invoice generation's emission date, and the pre-RPS
        // itself must not yet be in a carrier payment.
        String hql = "select distinct p from PreRpsTransporte p inner join p.rps r inner join r.faturaCte f inner join f.tipoOperacaoGeracaoFatur t "
                + "inner join t.geracaoFaturamento g  "
                + "inner join p.conjuntoTransportador ct inner join ct.transportadorAgregado tr left  join p.preRpsPagtoTranspAgregado rf where "
                + "g.dataEmissao between :dataIn and :dataFim and  rf is null and tr= :transpAgregado and r.numeroNFse>0";

        for (int i = 1; i <= tipoOperacao.size(); i++) {

            if (i == 1) {
                // This operation-type filter checks the RPS rather than the pre-RPS.
                hql += " and (r.tipoOperacao = :tipo" + i;
            } else {
                hql += " or r.tipoOperacao = :tipo" + i;
            }
        }
        // Only close the group when at least one operation type opened it
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("transpAgregado", transp);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            // Same binding as the emission-date search: the names tipo1 to tipoN follow the list
            // order, and each element's inner tipoOperacao is bound.
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;

        }
        List ctes = q.list();
        return ctes;
    }
}
