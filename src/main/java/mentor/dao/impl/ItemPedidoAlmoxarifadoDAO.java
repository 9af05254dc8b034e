/*
 * Binds BaseDAO's generic persistence calls to the ItemPedidoAlmoxarifado entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;

import mentor.dao.BaseDAO;

public class ItemPedidoAlmoxarifadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPedidoAlmoxarifado.class;
    }
}
