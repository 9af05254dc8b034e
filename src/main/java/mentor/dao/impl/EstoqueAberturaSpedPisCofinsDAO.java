/*
 * Binds the generic BaseDAO operations to the EstoqueAberturaSpedPisCofins entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EstoqueAberturaSpedPisCofins;

import mentor.dao.BaseDAO;

public class EstoqueAberturaSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EstoqueAberturaSpedPisCofins.class;
    }
}
