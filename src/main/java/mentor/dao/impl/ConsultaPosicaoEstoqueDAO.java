/*
 * Reports no entity class to BaseDAO, because getVOClass returns null.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ConsultaPosicaoEstoqueDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }
}
