/*
 * Provides data access for OutroDevedor records; besides the inherited BaseDAO operations, it
 * changes a record's account plan through a bulk HQL update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class OutroDevedorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutroDevedor.class;
    }

    /**
     * Writes the request's planoConta onto the row with the request's id directly in the database,
     * so entities already in the session keep the old value. It answers true even when no row
     * matched.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        String hql = "update OutroDevedor c set c.planoConta =:nova where c.identificador =:id";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();
        return true;
    }

}
