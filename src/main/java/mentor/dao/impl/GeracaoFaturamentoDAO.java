/*
 * Detaches Cte and Rps documents from a FaturaCte with bulk HQL updates that set their faturaCte
 * link to null, either for every document of a fatura or for one document, and finds the
 * GeracaoFaturamento behind a Cte's fatura. The updates run through executeUpdate directly against
 * the database, so entities already loaded in the session keep their old faturaCte value until
 * they are refreshed.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Rps;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class GeracaoFaturamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoFaturamento.class;
    }

    public void deletarFaturaCte(FaturaCte f) {
        // A fatura without an identificador has never been saved, so no Cte can reference it and
        // the update is skipped.
        if (f.getIdentificador() != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            s.createQuery("update Cte c set c.faturaCte=null where c.faturaCte=:faturaCte").setEntity("faturaCte", f).executeUpdate();
        }
    }

    public void deletarFaturaCteRps(FaturaCte f) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Rps counterpart of deletarFaturaCte, run here without the identificador check.
        s.createQuery("update Rps c set c.faturaCte=null where c.faturaCte=:faturaCte").setEntity("faturaCte", f).executeUpdate();
    }


    public void desacoplarRpsFatura(Rps rps){
        
        Session s = CoreBdUtil.getInstance().getSession();
        // Clears the link on this one Rps only, leaving the other documents of the same fatura
        // attached.
        s.createQuery("update Rps c set c.faturaCte=null where c=:rps").setEntity("rps", rps).executeUpdate();
        
    }

    public void desacoplarCteFatura(Cte f){

        Session s = CoreBdUtil.getInstance().getSession();
        // Clears the link on this one Cte only, leaving the other documents of the same fatura
        // attached.
        s.createQuery("update Cte c set c.faturaCte=null where c=:cte").setEntity("cte", f).executeUpdate();
        
    }

    public GeracaoFaturamento getGeracaoFaturamentoComCTe(Cte c){
    
        // A Cte that is on no fatura has no generation to find; returning early also avoids
        // dereferencing the null fatura.
        if(c.getFaturaCte()==null) return null;
      // Walks from FaturaCte to its tipoOperacaoGeracaoFatur and on to GeracaoFaturamento; because
      // the joins are inner, a fatura lacking either link gives null.
      String query = "SELECT g FROM FaturaCte f INNER JOIN f.tipoOperacaoGeracaoFatur t INNER JOIN t.geracaoFaturamento g WHERE f.identificador = :idFaturaCte";
      Session s = CoreBdUtil.getInstance().getSession();
      Query q = s.createQuery(query);
      q.setLong("idFaturaCte", c.getFaturaCte().getIdentificador());
      return (GeracaoFaturamento) q.uniqueResult();
    }
}
