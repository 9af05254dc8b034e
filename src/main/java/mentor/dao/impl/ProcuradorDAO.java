/*
 * Reports Procurador as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Procurador;

import mentor.dao.BaseDAO;

public class ProcuradorDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return Procurador.class;
    }

}
