/*
 * Binds BaseDAO's generic persistence to the CodigoMoeda entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CodigoMoeda;

import mentor.dao.BaseDAO;

public class CodigoMoedaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CodigoMoeda.class;
    }
}
