/*
 * Binds the generic BaseDAO operations to the TomadorServicoRh entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import mentor.dao.BaseDAO;

public class DAOTomadorServicoRh extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TomadorServicoRh.class;
    }

}
