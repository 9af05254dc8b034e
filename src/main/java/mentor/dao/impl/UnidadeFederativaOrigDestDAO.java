/*
 * Binds the DAO to the UnidadeFederativaOrigDest entity class by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import mentor.dao.BaseDAO;

public class UnidadeFederativaOrigDestDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFederativaOrigDest.class;
    }

}
