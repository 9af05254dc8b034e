/*
 * Registers FaturaCte as the entity that BaseDAO's inherited persistence operations work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaturaCte;

import mentor.dao.BaseDAO;

public class FaturaCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaturaCte.class;
    }
}
