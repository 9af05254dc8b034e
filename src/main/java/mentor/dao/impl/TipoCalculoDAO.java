/*
 * Finds a TipoCalculo by its tipoFolha value with an HQL query on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCalculo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TipoCalculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCalculo.class;
    }

    public TipoCalculo findTipoCalculoByTipoFolha(Short tipoFolha) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("from TipoCalculo t where t.tipoFolha = :tipoFolha");
        query.setShort("tipoFolha", tipoFolha);
        // Capping at one row keeps uniqueResult from throwing when several types share a
        // tipoFolha. With no ordering, the database picks which one comes back; null means none.
        query.setMaxResults(1);
        return (TipoCalculo) query.uniqueResult();
    }
}
