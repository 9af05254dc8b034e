/*
 * Binds the DAO to the TipoParentesco entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoParentesco;

import mentor.dao.BaseDAO;

public class TipoParentescoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoParentesco.class;
    }

}
