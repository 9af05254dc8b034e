/*
 * Sums the volume of every embalagemExpedicao row across all Expedicao records linked to one
 * NotaFiscalPropria, and names Expedicao as the entity for the persistence operations inherited
 * from BaseDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ExpedicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Expedicao.class;
    }

    public Object getVolumeTotalExpedicao(NotaFiscalPropria nota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(e.volume) from Expedicao ex inner join ex.embalagemExpedicao e where ex.notaFiscalPropria.identificador = :nf");
        q.setLong("nf", nota.getIdentificador());
        // An SQL sum over no rows is null, so a nota with no shipments gives null rather than
        // zero.
        return q.uniqueResult();
    }
}
