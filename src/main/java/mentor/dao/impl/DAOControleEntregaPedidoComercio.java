/*
 * Binds BaseDAO to the ControleEntregaPedidoComercio entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;

import mentor.dao.BaseDAO;

public class DAOControleEntregaPedidoComercio extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ControleEntregaPedidoComercio.class;
    }

}
