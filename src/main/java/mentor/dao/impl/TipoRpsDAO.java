/*
 * Binds the DAO to the TipoRps entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoRps;

import mentor.dao.BaseDAO;

public class TipoRpsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoRps.class;
    }

}
