/*
 * Ties the inherited BaseDAO operations to the IndicadorIncidenciaTributaria entity and adds no
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import mentor.dao.BaseDAO;

public class IndicadorIncidenciaTributariaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorIncidenciaTributaria.class;
    }
}
