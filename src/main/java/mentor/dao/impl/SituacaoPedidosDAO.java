/*
 * Binds the shared BaseDAO operations to the SituacaoPedidos entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import mentor.dao.BaseDAO;

public class SituacaoPedidosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SituacaoPedidos.class;
    }
    
}
