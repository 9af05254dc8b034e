/*
 * Binds the DAO to the TipoVeiculoCte entity class, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoVeiculoCte;

import mentor.dao.BaseDAO;

public class TipoVeiculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoVeiculoCte.class;
    }

}
