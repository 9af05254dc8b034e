/*
 * Searches CboFamilia records by code prefix and returns them sorted by code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CboFamilia;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboFamiliaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CboFamilia.class;
    }

    public List findFamilia(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM CboFamilia S WHERE S.codigo LIKE:cod order by S.codigo");
        // The % suffix makes this a prefix match: "22" returns every family whose code starts with
        // 22.
        query.setParameter("cod", codigo + "%");
        return query.list();
    }
}
