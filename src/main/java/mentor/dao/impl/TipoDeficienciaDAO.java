/*
 * Binds BaseDAO to the TipoDeficiencia entity, with getVOClass as its only member.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDeficiencia;

import mentor.dao.BaseDAO;

public class TipoDeficienciaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDeficiencia.class;
    }
}
