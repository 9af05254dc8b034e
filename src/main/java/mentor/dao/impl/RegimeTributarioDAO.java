/*
 * Reports RegimeTributario as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RegimeTributario;

import mentor.dao.BaseDAO;

public class RegimeTributarioDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RegimeTributario.class;
    }

}
