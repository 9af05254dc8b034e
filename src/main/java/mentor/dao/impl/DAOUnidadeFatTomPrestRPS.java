/*
 * Ties the inherited BaseDAO behaviour to UnidadeFatTomPrestRPS through getVOClass, adding no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import mentor.dao.BaseDAO;

public class DAOUnidadeFatTomPrestRPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTomPrestRPS.class;
    }
}
