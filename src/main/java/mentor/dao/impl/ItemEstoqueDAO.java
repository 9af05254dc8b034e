/*
 * Declares a BaseDAO subclass whose getVOClass returns null, naming no entity.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemEstoqueDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }
}
