/*
 * Binds the DAO to the TipoMovimento entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMovimento;

import mentor.dao.BaseDAO;

public class TipoMovimentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMovimento.class;
    }

}
