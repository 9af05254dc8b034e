/*
 * Ties the inherited BaseDAO operations to the IndicadorAtividade entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorAtividade;

import mentor.dao.BaseDAO;

public class IndicadorAtividadeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorAtividade.class;
    }
}
