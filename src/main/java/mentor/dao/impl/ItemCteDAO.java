/*
 * Binds the ItemCte entity to BaseDAO through getVOClass, with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCte;

import mentor.dao.BaseDAO;

public class ItemCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCte.class;
    }

}
