/*
 * Ties the inherited BaseDAO operations to CteNf.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteNf;

import mentor.dao.BaseDAO;

public class CteNfDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteNf.class;
    }
}
