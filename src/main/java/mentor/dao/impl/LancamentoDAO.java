/*
 * Queries and bulk-deletes accounting entries and looks up the records that link a lot to its
 * source document. Most filters take the company group from the logged-in company through
 * getGrupoEmpresaLogado. Some methods wrap HibernateException in ExceptionDatabase; the others let
 * it propagate.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * DAO dos lancamentos contabeis e dos lotes a que pertencem.
 */
public class LancamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Lancamento.class;
    }

    /**
     * Walks from the logged-in company through its company data to its group. Every group-scoped
     * query here depends on a company being logged in when it is called.
     */
    private GrupoEmpresa getGrupoEmpresaLogado() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
    }

    /**
     * Lotes contabeis do grupo de empresas logado com numero entre os dois informados.
     */
    public List getLotecontabilIntervalo(Long loteIn, Long loteFim) throws ExceptionDatabase {
        // A HibernateException is rethrown as ExceptionDatabase with the same message and cause.
        try {
            Query q = getSession().createQuery("from LoteContabil l where l.numeroLote between :loteIn and :loteFim"
                    + " and l.grupoEmpresa = :grupoEmpresa order by l.numeroLote");
            // setLong takes a primitive, so a null bound fails on unboxing before the query runs.
            q.setLong("loteIn", loteIn);
            q.setLong("loteFim", loteFim);
            q.setEntity("grupoEmpresa", getGrupoEmpresaLogado());
            return q.list();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Exclui os lancamentos do grupo de empresas logado com data no periodo; devolve quantos foram
     * excluidos.
     */
    public Object apagarLancamentos(Date dataInicio, Date dataFim) {
        // The delete runs as one bulk statement in the database. Entries already loaded in the
        // current session are not updated by it.
        Query q = getSession().createQuery("delete from Lancamento l where l.dataLancamento between :dataInicio and :dataFim"
                + " and l.grupoEmpresa = :grupoEmpresa");
        q.setDate("dataInicio", dataInicio);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", getGrupoEmpresaLogado());
        // executeUpdate returns the row count as an int, which is boxed into the Object result.
        return q.executeUpdate();
    }

    /**
     * Exclui os lancamentos do lote de fechamento; devolve quantos foram excluidos.
     */
    public int deleteLancamentosFechamento(LoteContabil lote) throws ExceptionDatabase {
        try {
            // Deletes every entry in the lot, whatever its company group.
            Query q = getSession().createQuery("delete from Lancamento l where l.loteContabil = :lote");
            q.setEntity("lote", lote);
            return q.executeUpdate();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Lancamentos a debito ou a credito da conta "planoConta" com data entre "dataInicial" e
     * "dataFinal", do grupo de empresas "grupoEmpresa" (o logado quando ausente), por data.
     */
    public Object findLancamentos(CoreRequestContext request) throws ExceptionDatabase {
        PlanoConta planoConta = (PlanoConta) request.getAttribute("planoConta");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        // A group given in the request takes precedence; only a missing one falls back to the
        // logged-in group.
        if (grupoEmpresa == null) {
            grupoEmpresa = getGrupoEmpresaLogado();
        }
        try {
            // The parentheses around the debit/credit "or" are needed. Without them, the date and
            // group filters would bind only to the credit side, and debit entries from any date or
            // group would come back.
            Query q = getSession().createQuery("from Lancamento l where (l.planoContaDeb = :planoConta or l.planoContaCred = :planoConta)"
                    + " and l.dataLancamento between :dataInicial and :dataFinal and l.grupoEmpresa = :grupoEmpresa"
                    + " order by l.dataLancamento, l.identificador");
            q.setEntity("planoConta", planoConta);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            return q.list();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Lancamentos do lote; com grupo de empresas informado, so os desse grupo.
     */
    public List findLancamentosPorLote(LoteContabil lote, GrupoEmpresa grupoEmpresa) throws ExceptionDatabase {
        try {
            // The optional clause and the parameter binding below use the same condition and must
            // change together. Hibernate fails when a named parameter is bound but absent from the
            // query, or present but left unbound.
            Query q = getSession().createQuery("from Lancamento l where l.loteContabil = :lote"
                    + (grupoEmpresa != null ? " and l.grupoEmpresa = :grupoEmpresa" : "") + " order by l.identificador");
            q.setEntity("lote", lote);
            if (grupoEmpresa != null) {
                q.setEntity("grupoEmpresa", grupoEmpresa);
            }
            return q.list();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public Lancamento findUltimoLancamento() throws ExceptionDatabase {
        try {
            // Takes the entry with the highest identifier in the whole table, with no group
            // filter. An empty table gives null.
            Query q = getSession().createQuery("from Lancamento l where l.identificador = (select max(m.identificador) from Lancamento m)");
            return (Lancamento) q.uniqueResult();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Se a data esta dentro de um bloqueio de lancamentos contabeis do grupo de empresas logado.
     */
    public Boolean findBloqueioLancamento(Date dataLote) {
        // Counts the blocks whose inclusive date range contains the date, within the logged-in
        // group.
        Query q = getSession().createQuery("select count(b) from BloqueioLancamentoContabil b"
                + " where :dataLote between b.dataInicial and b.dataFinal and b.grupoEmpresa = :grupoEmpresa");
        q.setDate("dataLote", dataLote);
        q.setEntity("grupoEmpresa", getGrupoEmpresaLogado());
        // A count query returns a Number; any count above zero means the date is blocked.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    public NotaFiscalTerceiros pesquisarNotaTerceirosLoteContabil(LoteContabil lote) {
        // setMaxResults(1) keeps uniqueResult from failing when several links point at the same
        // lot. With no order by, which link wins is not fixed, and null comes back when there is
        // none.
        Query q = getSession().createQuery("select i.notaFiscalTerceiros from IntegracaoNotaTerceirosNotas i where i.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.setMaxResults(1);
        return (NotaFiscalTerceiros) q.uniqueResult();
    }

    public NotaFiscalPropria pesquisarNotaPropriaLoteContabil(LoteContabil lote) {
        // Same single-result lookup as the third-party note query, but through the own-note link.
        Query q = getSession().createQuery("select i.notaPropria from IntegracaoNotaPropriaNotas i where i.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.setMaxResults(1);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    public IntegracaoMovBancarioMovimento pesquisarMovimentoLoteContabil(LoteContabil lote) {
        // Returns the link row itself rather than the bank movement, again at most one and null
        // when absent.
        Query q = getSession().createQuery("from IntegracaoMovBancarioMovimento i where i.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.setMaxResults(1);
        return (IntegracaoMovBancarioMovimento) q.uniqueResult();
    }

    public IntegracaoBaixaTituloGrupoBaixaFormas pesquisarGrupoBaixaLoteContabil(LoteContabil lote) {
        // Same single-row lookup, for the write-off group link.
        Query q = getSession().createQuery("from IntegracaoBaixaTituloGrupoBaixaFormas i where i.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.setMaxResults(1);
        return (IntegracaoBaixaTituloGrupoBaixaFormas) q.uniqueResult();
    }
}
