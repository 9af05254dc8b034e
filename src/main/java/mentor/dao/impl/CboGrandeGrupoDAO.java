/*
 * Binds BaseDAO's generic persistence to the CboGrandeGrupo entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CboGrandeGrupo;

import mentor.dao.BaseDAO;

public class CboGrandeGrupoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CboGrandeGrupo.class;
    }
}
