/*
 * Binds the DAO to the TipoServicoCte entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoServicoCte;

import mentor.dao.BaseDAO;

public class TipoServicoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoServicoCte.class;
    }

}
