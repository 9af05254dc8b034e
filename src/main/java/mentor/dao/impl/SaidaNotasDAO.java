/*
 * Looks up SaidaNotas records for an own-issued invoice through the saidaNotasSaida join in the
 * CoreBdUtil session. One method counts the matches to report whether the invoice is still free,
 * and the other returns the first matching record.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SaidaNotas;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class SaidaNotasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SaidaNotas.class;
    }

    /**
     * Returns true only when no SaidaNotas references the invoice. A count of 1 or more returns
     * false, so true means the invoice has not been registered yet.
     */
    public boolean verificarSaidaNota(NotaFiscalPropria nf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(s) from SaidaNotas s  inner join s.saidaNotasSaida n where n.notaFiscalPropria = :nota");
        q.setEntity("nota", nf);
        Long nr = (Long) q.uniqueResult();
        if (nr != null && nr >= 1) {
            return false;
        }
        return true;
    }

    public SaidaNotas findSaidaNotasFromNotaFiscalPropria(NotaFiscalPropria nf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct s from SaidaNotas s  inner join s.saidaNotasSaida n where n.notaFiscalPropria = :nota");
        q.setEntity("nota", nf);
        List lista = q.list();
        // Without an order by, which record comes first is not fixed when several match. No match
        // returns null.
        if (lista != null && !lista.isEmpty()) {
            return (SaidaNotas) lista.get(0);
        }
        return null;
    }
}
