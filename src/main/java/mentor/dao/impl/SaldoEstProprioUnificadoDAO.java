/*
 * Extends BaseDAO but returns null from getVOClass, so it names no entity class.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SaldoEstProprioUnificadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }
}
