/*
 * Targets BaseDAO's generic persistence operations at the DesligamentoCaged entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DesligamentoCaged;

import mentor.dao.BaseDAO;

public class DAODesligamentoCaged extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DesligamentoCaged.class;
    }
}
