/*
 * Searches CboSubGrupo records by code prefix and returns them ordered by code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CboSubGrupo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboSubGrupoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CboSubGrupo.class;
    }

    public List findSubGrupo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM CboSubGrupo S WHERE S.codigo LIKE:cod order by S.codigo");
        // The appended % turns the argument into a prefix, so "223" matches "2231" and "2232".
        query.setParameter("cod", codigo + "%");
        return query.list();
    }
}
