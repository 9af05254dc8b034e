/*
 * Binds BaseDAO's generic persistence to CteSeguro through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteSeguro;

import mentor.dao.BaseDAO;

public class CTeSeguroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteSeguro.class;
    }

}
