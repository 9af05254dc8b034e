/*
 * Reports RemDestFretePcaPedagio as the entity class of this BaseDAO subclass, with no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RemDestFretePcaPedagio;

import mentor.dao.BaseDAO;

public class RemDestFretePcaPedagioDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RemDestFretePcaPedagio.class;
    }

}
