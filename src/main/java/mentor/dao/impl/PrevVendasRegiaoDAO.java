/*
 * Reports PrevVendasRegiao as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasRegiao;

import mentor.dao.BaseDAO;

public class PrevVendasRegiaoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasRegiao.class;
    }

}
