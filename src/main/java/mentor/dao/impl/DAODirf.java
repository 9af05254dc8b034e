/*
 * Points BaseDAO's generic persistence operations at the ArquivoDirf entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ArquivoDirf;

import mentor.dao.BaseDAO;

public class DAODirf extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ArquivoDirf.class;
    }
}
