/*
 * Binds BaseDAO's generic persistence operations to the CodigoAjusteIpi entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CodigoAjusteIpi;

import mentor.dao.BaseDAO;

public class CodigoAjusteIPIDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CodigoAjusteIpi.class;
    }
}
