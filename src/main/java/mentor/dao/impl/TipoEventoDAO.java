/*
 * Binds the DAO to the TipoEvento entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEvento;

import mentor.dao.BaseDAO;

public class TipoEventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEvento.class;
    }

}
