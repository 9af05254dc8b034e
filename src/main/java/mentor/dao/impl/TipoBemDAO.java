/*
 * Lists the TipoBem rows whose depreciar flag equals 1, using a Hibernate Criteria on the
 * CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBem;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TipoBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoBem.class;
    }

    public Object findTiposBemDepreciaveis(CoreRequestContext req) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        // Any other flag value is left out; the result is an empty list, not null, when no type
        // matches.
        crit.add(Restrictions.eq("depreciar", (short) 1));
        return crit.list();
    }
}
