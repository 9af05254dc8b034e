/*
 * Binds the DAO to the TipoModal entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoModal;

import mentor.dao.BaseDAO;

public class TipoModalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoModal.class;
    }

}
