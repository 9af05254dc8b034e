/*
 * Binds the IndicadorNrParcelasSpedPisCofins entity to BaseDAO by returning its class from
 * getVOClass, and adds no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorNrParcelasSpedPisCofins;

import mentor.dao.BaseDAO;

public class IndicadorNrParcelasSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorNrParcelasSpedPisCofins.class;
    }

}
