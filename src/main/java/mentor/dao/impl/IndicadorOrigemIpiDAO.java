/*
 * Binds the IndicadorOrigemIpi entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorOrigemIpi;

import mentor.dao.BaseDAO;

public class IndicadorOrigemIpiDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorOrigemIpi.class;
    }

}
