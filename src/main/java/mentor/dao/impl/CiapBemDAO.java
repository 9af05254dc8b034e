/*
 * Binds BaseDAO's generic persistence to the CiapBem entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CiapBem;

import mentor.dao.BaseDAO;

public class CiapBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CiapBem.class;
    }
}
