/*
 * Ties BaseDAO's generic persistence to BusinessIntelligence entities through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import mentor.dao.BaseDAO;

public class BusinessIntelligenceDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BusinessIntelligence.class;
    }
}
