/*
 * Queries and updates RPS records in the session from CoreBdUtil. Only RPS with status 1 are
 * selected. Invoicing queries find RPS and their payer persons that are not yet linked to a
 * FaturaCte, and atualizarFaturaRps sets that link, which removes the RPS from those searches.
 * Queries for the payment of aggregated transporters build an OR filter over a list of operation
 * types and bind the placeholders in the same order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class RpsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Rps.class;
    }

    /**
     * Returns RPS issued in the inclusive period that have no invoice yet, have status 1 and whose
     * payer unit belongs to p. gerarTipoOperUnificado must be non-null because == 0 unboxes it.
     * Only the value 0 restricts the search to ti's operation type, and any other value accepts
     * every type and leaves ti unread.
     */
    public List buscarRps(Date dataIn, Date dataFim, TipoOperacaoGeracaoFaturamento ti, Pessoa p, Short gerarTipoOperUnificado) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "SELECT r FROM Rps r INNER JOIN r.unidadeTomPrestRPS u INNER JOIN u.tomadorPrestadorRPS t WHERE r.dataEmissao BETWEEN :dataInicial AND :dataFinal AND r.faturaCte IS NULL and r.status = :normal  and t.pessoa = :pessoa ";
        if (gerarTipoOperUnificado == 0) {
            hql += " AND r.tipoOperacao = :tipoOperacao";
        }
        Query q = s.createQuery(hql);
        q.setShort("normal", ((short) 1));
        q.setDate("dataInicial", dataIn);
        q.setDate("dataFinal", dataFim);
        if (gerarTipoOperUnificado == 0) {
            q.setEntity("tipoOperacao", ti.getTipoOperacao());
        }
        q.setEntity("pessoa", p);
        return q.list();
    }

    /**
     * Bulk HQL update that links the RPS to the invoice. Because the two search methods require
     * faturaCte IS NULL, this RPS no longer appears in them afterwards.
     */
    public void atualizarFaturaRps(Rps rps, FaturaCte f) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.createQuery("update Rps c set c.faturaCte=:faturaCte where c=:rps").setEntity("rps", rps).setEntity("faturaCte", f).executeUpdate();
    }

    /**
     * Applies the same filters as buscarRps without the person, and returns each payer's pessoa
     * and numDiasVenc. With no result transformer, each row is an Object array in that order, not
     * a map. The query returns one row per matching RPS, so a person with three RPS appears three
     * times.
     */
    public Collection getPessoasTomadorasRps(Date dataIn, Date dataFim, TipoOperacaoGeracaoFaturamento ti, Short gerarTipoOperUnificado) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "SELECT r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa AS pessoa, r.unidadeTomPrestRPS.tomadorPrestadorRPS.numDiasVenc AS numDias FROM Rps r WHERE r.dataEmissao BETWEEN :dataInicial AND :dataFinal AND r.faturaCte IS NULL AND r.status = :normal ";
        if (gerarTipoOperUnificado == 0) {
            hql += " AND r.tipoOperacao = :tipoOperacao";
        }

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataIn);
        q.setDate("dataFinal", dataFim);
        q.setShort("normal", ((short) 1));
        if (gerarTipoOperUnificado == 0) {
            q.setEntity("tipoOperacao", ti.getTipoOperacao());
        }
        return q.list();
    }

    public List<Rps> findRpsPagamentoTranspAgregadoDataEmissao(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "";
        // Selects numbered RPS with status 1, issued in the period, linked through
        // preRpsTransporte to the transporter, and with no transporter payment record yet.
        hql = "select distinct r from Rps r inner join r.preRpsTransporte c left join r.rpsPagtoTranspAgregado rf where r.dataEmissao between :dataIn and :dataFim and "
                + "rf is null and c.conjuntoTransportador.transportadorAgregado= :transpAgregado and r.numeroNFse>0 and r.status = :normal";
        // Builds "and (c.tipoOperacao = :tipo1 or ... = :tipoN)". For a list of 3, that gives
        // tipo1 to tipo3. An empty list adds no operation-type filter.
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setShort("normal", ((short) 1));
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("transpAgregado", transp);

        // Binds tipo1 to tipoN in list order, which must match the order used to build the text.
        // Each element must be a TipoOperacaoPagtoTranspAgregado, or the cast throws.
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }

        List ctes = q.list();
        return ctes;
    }

    /**
     * Matches on the issue date of the billing run behind the RPS invoice, not on the RPS date.
     * The implicit path through r.faturaCte is an inner join, so RPS without an invoice are
     * excluded.
     */
    public List<Rps> findRpsPagamentoTranspAgregadoDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "";
        hql = "select distinct r from Rps r left join r.rpsPagtoTranspAgregado rf inner join r.preRpsTransporte c where r.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.dataEmissao between :dataIn and :dataFim and "
                + "rf is null and c.conjuntoTransportador.transportadorAgregado= :transpAgregado and r.numeroNFse>0 and r.status = :normal";
        // Same placeholder building as above; an empty list adds no filter.
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setShort("normal", ((short) 1));
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("transpAgregado", transp);

        // Uses the same 1-based binding order as the text built above.
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }

        List ctes = q.list();
        return ctes;
    }

    /**
     * Clears the accounting batch link of this RPS with a bulk HQL update.
     */
    public void desvinculaLote(Rps r) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.createQuery("update Rps c set c.loteContabil=null where c=:rps").setEntity("rps", r).executeUpdate();
    }

    /**
     * Lists numbered RPS with status 1 issued in the inclusive period, whether or not they are
     * invoiced.
     */
    public List<Rps> findRPSPeriodo(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        return s.createQuery("select distinct r from Rps r where r.dataEmissao between :dataInicial and :dataFinal " +
                                       "and r.numeroNFse >0 and r.status = :normal")
                                       .setDate("dataInicial", dataInicial)
                                       .setDate("dataFinal", dataFinal)
                                       .setShort("normal", ((short) 1))
                                       .list();
    }

}
