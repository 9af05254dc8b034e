/*
 * Registers FormaPagtoCte as the entity that BaseDAO's inherited persistence operations work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormaPagtoCte;

import mentor.dao.BaseDAO;

public class FormaPgtoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormaPagtoCte.class;
    }
}
