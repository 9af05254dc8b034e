/*
 * Ties the inherited BaseDAO operations to the ItemPrevVendasClassCliente entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevVendasClassCliente;

import mentor.dao.BaseDAO;

public class ItemPrevVendasClassClienteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevVendasClassCliente.class;
    }
}
