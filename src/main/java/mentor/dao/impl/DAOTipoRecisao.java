/*
 * Binds the generic BaseDAO operations to the TipoRecisaoContratual entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoRecisaoContratual;

import mentor.dao.BaseDAO;

public class DAOTipoRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoRecisaoContratual.class;
    }
}
