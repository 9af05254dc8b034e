package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioCupomFiscal;

import mentor.dao.BaseDAO;

/**
 * Provides the BaseDAO operations for BloqueioCupomFiscal by declaring only its value class.
 */
public class DAOBloqueioCupomFiscal extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioCupomFiscal.class;
    }
}
