/*
 * Tells whether a CTRC/CT-e entry lock of the company covers an emission date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioLancamentoCtrcCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoCtrcCte.class;
    }

    /**
     * True when at least one lock of the company has dataInicial <= dataEmissao <= dataFinal, and
     * false otherwise. Whole entities are loaded only to test whether any exist.
     */
    public Boolean findBloqueioCte(Date dataEmissao, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from BloqueioLancamentoCtrcCte n where :dataEmissao between n.dataInicial and n.dataFinal "
                + "and :empresa = n.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEmissao", dataEmissao);
        List ret = q.list();
        if (ret == null || ret.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

}
