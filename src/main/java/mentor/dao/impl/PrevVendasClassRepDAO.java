/*
 * Reports PrevVendasClassRep as the entity class of this BaseDAO subclass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasClassRep;

import mentor.dao.BaseDAO;

public class PrevVendasClassRepDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasClassRep.class;
    }

}
