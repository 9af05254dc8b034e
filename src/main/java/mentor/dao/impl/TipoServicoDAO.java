/*
 * Binds the DAO to the TipoServico entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoServico;

import mentor.dao.BaseDAO;

public class TipoServicoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoServico.class;
    }

}
