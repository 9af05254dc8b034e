/*
 * Ties the inherited BaseDAO behaviour to the UsuarioClienteContSistemas entity through
 * getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import mentor.dao.BaseDAO;

public class DAOUsuarioClienteContSistemas extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UsuarioClienteContSistemas.class;
    }

}
