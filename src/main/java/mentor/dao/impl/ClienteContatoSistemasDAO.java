/*
 * Binds BaseDAO's generic persistence operations to the ClienteContSistemas entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;

import mentor.dao.BaseDAO;

public class ClienteContatoSistemasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClienteContSistemas.class;
    }
}
