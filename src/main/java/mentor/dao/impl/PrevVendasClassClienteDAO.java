/*
 * Reports PrevVendasClassCliente as the entity class of this BaseDAO subclass, with no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasClassCliente;

import mentor.dao.BaseDAO;

public class PrevVendasClassClienteDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasClassCliente.class;
    }

}
