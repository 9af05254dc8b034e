/*
 * Reports TipoAcessoRemoto as the entity class through getVOClass, with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAcessoRemoto;

import mentor.dao.BaseDAO;

public class TipoAcessoRemotoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoAcessoRemoto.class;
    }
}
