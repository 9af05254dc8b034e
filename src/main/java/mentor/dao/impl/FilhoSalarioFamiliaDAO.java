package mentor.dao.impl;

import mentor.dao.BaseDAO;

/**
 * getVOClass returns null here, so no entity class is bound to this DAO.
 */
public class FilhoSalarioFamiliaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }
}
