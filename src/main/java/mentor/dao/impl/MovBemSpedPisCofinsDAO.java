/*
 * Binds the inherited BaseDAO operations to the MovBemSpedPisCofins entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;

import mentor.dao.BaseDAO;

public class MovBemSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovBemSpedPisCofins.class;
    }
}
