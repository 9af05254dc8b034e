/*
 * Binds a BaseDAO subclass to the RotaApoioCidade entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoioCidade;

import mentor.dao.BaseDAO;

public class RotaApoioCidadeDAO extends BaseDAO {

    public RotaApoioCidadeDAO() {
    }

    @Override
    public Class getVOClass() {
        return RotaApoioCidade.class;
    }

}
