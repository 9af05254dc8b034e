/*
 * Binds the IndicadorUtilBemImobilizado entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorUtilBemImobilizado;

import mentor.dao.BaseDAO;

public class IndicadorUtilBemImobilizadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorUtilBemImobilizado.class;
    }

}
