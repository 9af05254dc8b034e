/*
 * Ties the inherited BaseDAO behaviour to the DeducoesDiversasSpedPisCofins entity through
 * getVOClass, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeducoesDiversasSpedPisCofins;

import mentor.dao.BaseDAO;

public class DeducoesDiversasSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeducoesDiversasSpedPisCofins.class;
    }

}
