/*
 * Ties the inherited BaseDAO operations to Cultura.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cultura;

import mentor.dao.BaseDAO;

public class CulturaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cultura.class;
    }
}
