/*
 * Binds the inherited BaseDAO operations to Ncm and adds a lookup of one Ncm by exact codigo.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Ncm;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class NcmDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return Ncm.class;
    }

    public Object findNcmByCodigo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Ncm S WHERE S.codigo = :cod");
        query.setString("cod", codigo);
        // uniqueResult gives null when no Ncm has the code and throws if more than one does.
        return query.uniqueResult();
    }

}
