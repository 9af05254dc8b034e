/*
 * Searches CboSubGrupoPrincipal records whose code starts with the given text and returns them
 * ordered by code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CboSubGrupoPrincipal;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboSubGrupoPrincipalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CboSubGrupoPrincipal.class;
    }

    public List findSubGrupoPrincipal(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM CboSubGrupoPrincipal S WHERE S.codigo LIKE:cod order by S.codigo");
        // With the % suffix, "22" returns every principal subgroup code beginning with 22, in
        // ascending code order.
        query.setParameter("cod", codigo + "%");
        return query.list();
    }
}
