/*
 * Gives BaseDAO its entity class, LoteRps, and adds no other queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteRps;

import mentor.dao.BaseDAO;

public class LoteRpsDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return LoteRps.class;
    }
}
