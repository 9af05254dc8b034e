/*
 * Binds the DAO to the TipoProducao entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoProducao;

import mentor.dao.BaseDAO;

public class TipoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoProducao.class;
    }

}
