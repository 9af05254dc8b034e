/*
 * Points the inherited BaseDAO operations at the ItemPedido entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPedido;

import mentor.dao.BaseDAO;

public class ItemPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPedido.class;
    }

}
