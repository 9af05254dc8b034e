/*
 * Ties the inherited BaseDAO operations to the GuiaGNRE entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GuiaGNRE;

import mentor.dao.BaseDAO;

public class GuiaGNREDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GuiaGNRE.class;
    }

}
