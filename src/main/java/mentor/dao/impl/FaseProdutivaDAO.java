/*
 * Registers FaseProdutiva as the entity that BaseDAO's inherited persistence operations work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import mentor.dao.BaseDAO;

public class FaseProdutivaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaseProdutiva.class;
    }
}
