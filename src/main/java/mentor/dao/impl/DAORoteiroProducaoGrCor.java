/*
 * Binds the generic BaseDAO operations to the RoteiroProducaoGrCor entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import mentor.dao.BaseDAO;

public class DAORoteiroProducaoGrCor extends BaseDAO {
    
    @Override
    public Class getVOClass() {
        return RoteiroProducaoGrCor.class;
    }

}
