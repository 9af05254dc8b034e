/*
 * Binds the IndicadorRegimeCumulativo entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorRegimeCumulativo;

import mentor.dao.BaseDAO;

public class IndicadorRegimeCumulativoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorRegimeCumulativo.class;
    }

}
