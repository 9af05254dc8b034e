/*
 * Looks up cheques and bulk-updates the compensation date of the MovimentoBancario rows tied to a
 * cheque. Each update is a single HQL statement on the CoreBdUtil session and affects every
 * movement of that cheque at once.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class ChequeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cheque.class;
    }

    /**
     * Sets dataCompensacao on every bank movement of the cheque; setDate binds only the date part
     * of the value.
     */
    public void updateMovimentoBancarioCheque(Cheque cheque, Date data) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update MovimentoBancario mb set mb.dataCompensacao = :data where mb.cheque = :cheque");
        q.setDate("data", data);
        q.setEntity("cheque", cheque);

        q.executeUpdate();
    }

    /**
     * Reads numero (Integer), agencia and conta (String) from the request attributes; a value of
     * another type fails with a ClassCastException.
     */
    public List verificarDadosCheque(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "from Cheque c where c.numero = :numero and c.agencia = :agencia  and c.conta = :conta and c.numero = :numero");
        q.setInteger("numero", (Integer) request.getAttribute("numero"));
        q.setString("agencia", (String) request.getAttribute("agencia"));
        q.setString("conta", (String) request.getAttribute("conta"));

        return q.list();
    }

    /**
     * Runs the same update as updateMovimentoBancarioCheque.
     */
    public void updateMovimentoBancario(Cheque cheque, Date data) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update MovimentoBancario mb set mb.dataCompensacao = :data where mb.cheque = :cheque");
        q.setDate("data", data);
        q.setEntity("cheque", cheque);

        q.executeUpdate();
    }

    /**
     * Clears dataCompensacao so all of the cheque's movements become uncompensated again.
     */
    public void updateMovimentoBancario(Cheque cheque) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update MovimentoBancario mb set mb.dataCompensacao = null where mb.cheque = :idCheque");
        q.setEntity("idCheque", cheque);

        q.executeUpdate();
    }

    public Integer getNumeroUltimoChequeContaValor(ContaValores cv) {
        Session s = CoreBdUtil.getInstance().getSession();

        // coalesce yields 1 when the account has no cheques, so the result is never null; cheques
        // numbered 10 and 12 give 12.
        Query q = s.createQuery("select coalesce(max(c.numero),1) from Cheque c where c.conta = :contaCheque");
        q.setEntity("contaCheque", cv);

        q.setMaxResults(1);
        return (Integer) q.uniqueResult();
    }

}
