/*
 * Binds BaseDAO's generic operations to the LoteFcont entity, without custom queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFcont;

import mentor.dao.BaseDAO;

public class LoteFcontDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return LoteFcont.class;
    }
}
