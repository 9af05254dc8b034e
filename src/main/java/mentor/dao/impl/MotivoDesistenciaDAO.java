/*
 * Binds BaseDAO's generic persistence to MotivoDesistencia, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MotivoDesistencia;

import mentor.dao.BaseDAO;

public class MotivoDesistenciaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MotivoDesistencia.class;
    }
}
