/*
 * Provides data access for OutroCredor records; besides the inherited BaseDAO operations, it
 * reassigns a record's account plan with a bulk HQL update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class OutroCredorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutroCredor.class;
    }

    /**
     * Updates the row whose identifier is the request's id directly in the database, without
     * touching any copy already loaded in the session. It returns true whether or not a row
     * matched.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        String hql = "update OutroCredor c set c.planoConta =:nova where c.identificador =:id";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();
        return true;
    }
}
