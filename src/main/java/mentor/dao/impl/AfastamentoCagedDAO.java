/*
 * Binds the shared BaseDAO persistence methods to the AfastamentoCaged entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AfastamentoCaged;

import mentor.dao.BaseDAO;

public class AfastamentoCagedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AfastamentoCaged.class;
    }
}
