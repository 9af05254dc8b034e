/*
 * Binds the DAO to the TransportadorAgregadoEvento entity class by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransportadorAgregadoEvento;

import mentor.dao.BaseDAO;

public class TransportadorAgregadoEventosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransportadorAgregadoEvento.class;
    }

}
