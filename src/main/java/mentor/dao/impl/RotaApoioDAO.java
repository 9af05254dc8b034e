/*
 * Binds a BaseDAO subclass to the RotaApoio entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoio;

import mentor.dao.BaseDAO;

public class RotaApoioDAO extends BaseDAO {

    public RotaApoioDAO() {
    }

    @Override
    public Class getVOClass() {
        return RotaApoio.class;
    }

}
