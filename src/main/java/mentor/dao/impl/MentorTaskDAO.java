/*
 * Lists MentorTask records of a given type that are marked active.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MentorTask;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class MentorTaskDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return MentorTask.class;
    }

    /**
     * Returns the criteria's List despite the Object signature. Rows must have ativo equal to 1
     * and the given type.
     */
    public Object findTasksActivesServer(Short type) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.eq("ativo", new Short("1")));
        crit.add(Restrictions.eq("type", type));
        return crit.list();
    }
}
