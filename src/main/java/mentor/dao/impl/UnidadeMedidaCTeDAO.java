/*
 * Binds the DAO to the UnidadeMedidaCte entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import mentor.dao.BaseDAO;

public class UnidadeMedidaCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeMedidaCte.class;
    }

}
