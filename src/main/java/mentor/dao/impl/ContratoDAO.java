/*
 * Manages Contrato records, of which at most one is flagged as the default by padrao = 1. It can
 * clear that flag on every contract and read the flagged contract's content.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Contrato;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ContratoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Contrato.class;
    }
    
     /**
      * A bulk HQL update that sets padrao to 0 on all contracts and does not load any entities.
      */
     public void setarNaoPadrao() {
         Session s = null;
         Query q = null;
         s = CoreBdUtil.getInstance().getSession();        
         q = s.createQuery("update Contrato c set c.padrao = 0");
         q.executeUpdate();
    } 
     
     /**
      * uniqueResult gives null when no contract is flagged, and throws when more than one is.
      */
     public String pegarConteudoPadrao() {
         Session s = null;
         Query q = null;
         s = CoreBdUtil.getInstance().getSession();        
         q = s.createQuery("select c.conteudo from Contrato c where c.padrao = 1");
         return (String)q.uniqueResult();
     }
     
}
