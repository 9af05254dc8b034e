/*
 * Ties the inherited BaseDAO operations to the IndicadorMetodoAprCredito entity and adds no
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorMetodoAprCredito;

import mentor.dao.BaseDAO;

public class IndicadorMetodoAprCreditoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorMetodoAprCredito.class;
    }
}
