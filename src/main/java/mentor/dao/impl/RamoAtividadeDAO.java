/*
 * Reports RamoAtividade as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RamoAtividade;

import mentor.dao.BaseDAO;

public class RamoAtividadeDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RamoAtividade.class;
    }

}
