/*
 * Reports PrevVendasUf as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasUf;

import mentor.dao.BaseDAO;

public class PrevVendasUfDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasUf.class;
    }

}
