/*
 * Reports Rat as this BaseDAO subclass's entity class; nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Rat;

import mentor.dao.BaseDAO;

public class RatDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return Rat.class;
    }

}
