/*
 * Gives BaseDAO the IntegracaoMovBancarioMovimento entity class and maintains the links between
 * bank movements and accounting batches. Two native SQL statements work on the link table
 * directly: one clears a batch reference and the other deletes the links of a movement. An HQL
 * query reads the single link of one movement.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.query.Query;

public class IntegracaoMovBancarioMovimentoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return IntegracaoMovBancarioMovimento.class;
    }
    
    public void deleteLoteInIntegMovimentoBancario(LoteContabil lote){
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update INTEGRACAO_MOV_BANCARIO_MOV p set p.id_lote_contabil = null where p.id_lote_contabil = :idLote");
        // setLong takes a primitive, so a batch with a null identifier fails here with a
        // NullPointerException. Every link row that holds this batch id has it set to null.
        q.setLong("idLote", lote.getIdentificador());
        q.executeUpdate();
    }
    
    public void deleteIntegMovimentoBancarioByMovBanc(MovimentoBancario m){
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("delete from INTEGRACAO_MOV_BANCARIO_MOV p where p.ID_MOVIMENTO_BANC = :mov");
        // Removes all link rows for the movement. A movement with a null identifier fails here on
        // unboxing.
        q.setLong("mov", m.getIdentificador());
        q.executeUpdate();
    }
    
    public Object getIntegracaoVincMovBancario(MovimentoBancario mov){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p from IntegracaoMovBancarioMovimento p where p.movimentoBancario = :movimento");
        q.setParameter("movimento", mov);
        // Returns null when the movement has no link and throws when several rows match.
        return q.uniqueResult();
    }

}
