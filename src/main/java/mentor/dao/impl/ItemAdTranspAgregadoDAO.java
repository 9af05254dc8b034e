/*
 * Binds the ItemAdTransportadorAgregado entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;

import mentor.dao.BaseDAO;

public class ItemAdTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemAdTransportadorAgregado.class;
    }

}
