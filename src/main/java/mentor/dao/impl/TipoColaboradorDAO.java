package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoColaborador;

import mentor.dao.BaseDAO;

/**
 * Binds BaseDAO to TipoColaborador through getVOClass, with no queries of its own.
 */
public class TipoColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoColaborador.class;
    }
}
