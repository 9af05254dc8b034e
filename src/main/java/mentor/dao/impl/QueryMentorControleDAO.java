/*
 * Reports QueryMentorControle as the entity class of this BaseDAO subclass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.QueryMentorControle;

import mentor.dao.BaseDAO;

public class QueryMentorControleDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return QueryMentorControle.class;
    }

}
