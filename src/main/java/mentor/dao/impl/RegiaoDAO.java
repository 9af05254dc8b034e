/*
 * Reports Regiao as this BaseDAO subclass's entity class; nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Regiao;

import mentor.dao.BaseDAO;

public class RegiaoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return Regiao.class;
    }

}
