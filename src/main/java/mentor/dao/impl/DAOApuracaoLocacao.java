/*
 * Queries and deletes ApuracaoLocacao records through the session from CoreBdUtil. Lookups go by
 * contract, by the bem or ativo of a contract item, and by date. Most queries start from
 * ApuracaoLocacaoContrato, the link row joining an assessment to a ContratoLocacao, and some reach
 * its items in ApuracaoLocacaoContratoBem. Deleting an assessment first removes, through
 * DAOFactory, the FechamentoContratoLocacao of each linked contract, then reloads the assessment
 * and deletes it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOApuracaoLocacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoLocacao.class;
    }

    /**
     * Loads every matching link identifier and returns true when that list is not empty, that is,
     * when at least one ApuracaoLocacaoContrato points at the contract.
     */
    public Boolean contratoPossuiApuracao(ContratoLocacao contratoLocacao) {
        String query =
                "SELECT alc.identificador FROM ApuracaoLocacaoContrato alc " +
                "WHERE alc.contratoLocacao.identificador = :idContratoLocacao ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setLong("idContratoLocacao", contratoLocacao.getIdentificador());
        return !q.list().isEmpty();
    }

    public void deleteApuracao(ApuracaoLocacao apuracaoLocacao) throws ExceptionDatabase, ExceptionService {
        //Exclui o fechamento de cada contrato da apuracao
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracaoLocacao.getApuracaoLocacaoContrato()) {
            // A contract without a closing yields null here and is skipped.
            FechamentoContratoLocacao fechamento = DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(apuracaoLocacaoContrato.getContratoLocacao());
            if (fechamento != null) {
                DAOFactory.getInstance().getDAOFechamentoContratoLocacao().delete(fechamento);
            }
        }
        //Atualiza a apuracao com o estado do BD antes de exclui-la
        CoreBdUtil.getInstance().getSession().refresh(apuracaoLocacao);
        // Runs only after the loop, so each closing is already deleted before the inherited delete
        // removes the refreshed assessment.
        delete(apuracaoLocacao);
    }

    /**
     * Returns the assessment of every link row for the contract; no distinct is applied.
     */
    public List<ApuracaoLocacao> getApuracoesComContrato(ContratoLocacao contratoLocacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query =
                "SELECT alc.apuracaoLocacao FROM ApuracaoLocacaoContrato alc " +
                "WHERE alc.contratoLocacao.identificador = :idContratoLocacao ";
        Query q = s.createQuery(query);
        q.setLong("idContratoLocacao", contratoLocacao.getIdentificador());
        return q.list();
    }

    /**
     * Filters by contract identificador when one is given, otherwise by numeroContrato, and binds
     * either value to :value. Example: (null, 42) matches contract number 42, while (7, 42)
     * ignores the number and matches identificador 7. If both are null, unboxing for setLong
     * throws NullPointerException.
     */
    public List<ApuracaoLocacao> getApuracoesComContrato(Long identificador, Long numero) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query =
                "SELECT alc.apuracaoLocacao FROM ApuracaoLocacaoContrato alc ";
        if (identificador != null) {
            query += "WHERE alc.contratoLocacao.identificador = :value ";
        } else {
            query += "WHERE alc.contratoLocacao.numeroContrato = :value ";
        }
        Query q = s.createQuery(query);
        q.setLong("value", identificador != null ? identificador : numero);
        return q.list();
    }

    /**
     * Distinct merges the rows from several matching items into one assessment. uniqueResult
     * returns null when none match and throws when two different assessments match.
     */
    public ApuracaoLocacao getApuracaoLocacaoBem(Long idBem) {
        String hql =
                "select distinct(apuracao) from ApuracaoLocacao apuracao " +
                "inner join apuracao.apuracaoLocacaoContrato apuracaoContrato " +
                "inner join apuracaoContrato.apuracaoLocacaoContratoBem apuracaoBem " +
                "where apuracaoBem.contratoLocacaoBem.bem.identificador=:idBem";
        return (ApuracaoLocacao) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idBem", idBem).uniqueResult();
    }

    /**
     * Uses the same joins keyed on the item's ativo and returns every distinct match as a list.
     */
    public List<ApuracaoLocacao> getApuracaoLocacaoAtivo(Long idAtivo) {
        String hql =
                "select distinct(apuracao) from ApuracaoLocacao apuracao " +
                "inner join apuracao.apuracaoLocacaoContrato apuracaoContrato " +
                "inner join apuracaoContrato.apuracaoLocacaoContratoBem apuracaoBem " +
                "where apuracaoBem.contratoLocacaoBem.ativo.identificador = :idAtivo";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idAtivo", idAtivo).list();
    }

    /**
     * Max over no rows yields null, so a contract without assessments returns null.
     */
    public Date getUltimaDataApuracao(Long idContrato){
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
                " SELECT max(a.dataApuracao) " +
                "    FROM ApuracaoLocacao a " +
                "    INNER JOIN a.apuracaoLocacaoContrato ac " +
                "    WHERE ac.contratoLocacao.identificador=:idContrato ";
        Query q = s.createQuery(hql);
        q.setLong("idContrato", idContrato);
        q.setMaxResults(1);
        return (Date) q.uniqueResult();
    }

    /**
     * Returns the highest identificador among the contract's assessments dated strictly after
     * dataApuracao, or null; a non-null value means a later assessment exists.
     */
    public Long getApuracoesPosteriores(Long identificador, Date dataApuracao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
                "SELECT max(a.identificador) " +
                " FROM ApuracaoLocacao a " +
                " INNER JOIN a.apuracaoLocacaoContrato ac " +
                " WHERE ac.contratoLocacao.identificador=:idContrato " +
                " AND a.dataApuracao>:dataApuracao";
        Query q = s.createQuery(hql);
        q.setLong("idContrato", identificador);
        q.setDate("dataApuracao", dataApuracao);
        q.setMaxResults(1);
        return (Long) q.uniqueResult();
    }

    /**
     * Compares by entity; an empty list means no ApuracaoLocacaoContratoBem references the item.
     */
    public List<ApuracaoLocacaoContratoBem> verificarContratoLocacaoBemGerado(ContratoLocacaoBem contratoLocacaoBem) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT a FROM ApuracaoLocacaoContratoBem a WHERE a.contratoLocacaoBem = :contratoLocacaoBem");
        q.setEntity("contratoLocacaoBem", contratoLocacaoBem);
        return q.list();
    }
}
