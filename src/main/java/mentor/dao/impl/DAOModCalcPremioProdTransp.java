/*
 * Binds the generic BaseDAO persistence operations to the ModCalcPremioProdTransp entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;

import mentor.dao.BaseDAO;

public class DAOModCalcPremioProdTransp
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModCalcPremioProdTransp.class;
    }

}
