package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoConsumoEnergia;

import mentor.dao.BaseDAO;

/**
 * Supplies TipoConsumoEnergia as its entity class to BaseDAO and defines nothing else.
 */
public class TipoConsumoEnergiaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoConsumoEnergia.class;
    }
}
