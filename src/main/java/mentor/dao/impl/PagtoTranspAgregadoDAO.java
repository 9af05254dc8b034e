/*
 * Finds the aggregated carriers (TransportadorAgregado) linked to freight or service documents
 * whose chosen date falls in a period, for one payment form and, optionally, a set of operation
 * types. Each finder builds an HQL string, appends an OR group with one named parameter per
 * operation type, then binds the period, the payment form and each type in turn. The two loops in
 * a finder walk the same list in the same order, so the parameter names :tipo1, :tipo2… line up
 * with their values. The finders differ in the source entity (Cte, ManifestoCte or Rps) and in the
 * date they filter on. Sessions come from the CoreBdUtil singleton.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class PagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PagtoTranspAgregado.class;
    }

    /**
     * Filters on the CTe emission date, and HQL between includes both ends of the period. Every
     * element of tipoOperacao must be a TipoOperacaoPagtoTranspAgregado, or the cast below fails.
     * An empty list drops the operation filter. The fetch join loads the carrier's events eagerly,
     * and distinct removes the repeats that several CTes or events would produce.
     */
    public List findTransportadorAgregadoDataCte(Date dataInicial, Date dataFinal, FormaPagamento formaPagamento, List tipoOperacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t  from Cte c "
                + " inner join c.conjuntoTransportador conj"
                + " inner join conj.transportadorAgregado t left join fetch t.eventoTransportadorAgregado e where c.dataEmissao between :dataIn and :dataFim and c.conjuntoTransportador.transportadorAgregado.formaPagamento = :formaPagamento";
        // one OR-ed condition per operation type, bound below as :tipo1..:tipoN
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            // The first term opens a parenthesis so the ORs stay grouped apart from the preceding
            // ANDs; with two types the suffix is " and (c.tipoOperacaoFrete = :tipo1 or
            // c.tipoOperacaoFrete = :tipo2)".
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        // Closes the group only when one was opened; with an empty list nothing is appended and no
        // :tipo parameter exists.
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        // Binds the payment form as an entity, so it is compared by identity with the carrier's
        // formaPagamento.
        q.setEntity("formaPagamento", formaPagamento);
        // Starts at 1 to match the names generated above. Each name is bound to the wrapped
        // operation type from getTipoOperacao, not to the wrapper itself.
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }
        return q.list();
    }

    /**
     * Same as the CTe finder, but the date is the emission date of the billing generation behind
     * the CTe's invoice. The path through faturaCte in the where clause is an implicit inner join,
     * so CTes with no invoice are left out.
     */
    public List<TransportadorAgregado> findTransportadorAgregadoDataFatura(Date dataInicial, Date dataFinal, FormaPagamento formaPagamento, List tipoOperacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t  from Cte c "
                + " inner join c.conjuntoTransportador conj"
                + " inner join conj.transportadorAgregado t left join fetch t.eventoTransportadorAgregado e where c.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.dataEmissao between :dataIn and :dataFim and c.conjuntoTransportador.transportadorAgregado.formaPagamento = :formaPagamento";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("formaPagamento", formaPagamento);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }
        return q.list();
    }

    /**
     * Starts from ManifestoCte, so only CTes that are in a manifest count. The date is the due
     * date of the CTe's invoice.
     */
    public List<TransportadorAgregado> findTransportadorAgregadoDataManifesto(Date dataInicial, Date dataFinal, FormaPagamento formaPagamento, List tipoOperacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t  from ManifestoCte m"
                + " inner join m.cte c inner join c.conjuntoTransportador conj"
                + " inner join conj.transportadorAgregado t left join fetch t.eventoTransportadorAgregado e where c.faturaCte.dataVencimento between :dataIn and :dataFim and c.conjuntoTransportador.transportadorAgregado.formaPagamento = :formaPagamento";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("formaPagamento", formaPagamento);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }
        return q.list();
    }

    /**
     * Goes from Rps through its pre-RPS to the carrier and filters on the RPS emission date. The
     * operation filter uses the pre-RPS tipoOperacao field. The events are not fetched here,
     * unlike the other finders.
     */
    public Collection<? extends TransportadorAgregado> findTransportadorAgregadoDataEmissaoRps(Date dataInicial, Date dataFinal, FormaPagamento formaPagamento, List tipoOperacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t  from Rps r inner join r.preRpsTransporte c "
                + " inner join c.conjuntoTransportador conj"
                + " inner join conj.transportadorAgregado t where r.dataEmissao between :dataIn and :dataFim and c.conjuntoTransportador.transportadorAgregado.formaPagamento = :formaPagamento";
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
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("formaPagamento", formaPagamento);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }
        return q.list();
    }

    /**
     * Filters on the emission date of the billing generation reached through the RPS invoice;
     * operation types are matched against the pre-RPS tipoOperacao.
     */
    public Collection<? extends TransportadorAgregado> findTransportadorAgregadoDataFaturaRps(Date dataInicial, Date dataFinal, FormaPagamento formaPagamento, List tipoOperacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct t  from Rps r "
                + " inner join r.preRpsTransporte c inner join c.conjuntoTransportador conj"
                + " inner join conj.transportadorAgregado t left join fetch t.eventoTransportadorAgregado e where r.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.dataEmissao between :dataIn and :dataFim and c.conjuntoTransportador.transportadorAgregado.formaPagamento = :formaPagamento";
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
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("formaPagamento", formaPagamento);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
            q.setEntity("tipo" + cont, t.getTipoOperacao());
            cont++;
        }
        return q.list();
    }
}
