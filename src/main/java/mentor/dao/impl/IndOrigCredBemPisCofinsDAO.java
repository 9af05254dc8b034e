/*
 * Ties the inherited BaseDAO operations to the IndOrigCredBemPisCofins entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndOrigCredBemPisCofins;

import mentor.dao.BaseDAO;

public class IndOrigCredBemPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndOrigCredBemPisCofins.class;
    }
}
