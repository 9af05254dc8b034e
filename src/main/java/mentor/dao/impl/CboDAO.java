/*
 * Looks up CBO occupations by code, either by prefix or by exact value.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cbo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cbo.class;
    }

    public List findCbo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Cbo S WHERE S.codigo LIKE:cod order by S.codigo");
        // Appending % makes the code a prefix, so "2231" matches "223105" and "223110", returned
        // in code order.
        query.setParameter("cod", codigo + "%");
        return query.list();
    }

    public List findCboByCodigo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Cbo S WHERE S.codigo = :cod");
        // Exact match only; when no code matches, Hibernate returns an empty list rather than
        // null.
        query.setString("cod", codigo);
        return query.list();
    }
}
