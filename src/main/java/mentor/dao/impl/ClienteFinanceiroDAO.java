/*
 * Binds BaseDAO's generic persistence operations to the ClienteFinanceiro entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteFinanceiro;

import mentor.dao.BaseDAO;

public class ClienteFinanceiroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClienteFinanceiro.class;
    }

}
