/*
 * Declares a DAO with no entity class, because getVOClass returns null.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SaldoFinanceiroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }

}
