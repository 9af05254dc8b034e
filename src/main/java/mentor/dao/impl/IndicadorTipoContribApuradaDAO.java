/*
 * Binds the IndicadorTipoContribApurada entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorTipoContribApurada;

import mentor.dao.BaseDAO;

public class IndicadorTipoContribApuradaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorTipoContribApurada.class;
    }

}
