/*
 * Ties BaseDAO's generic persistence to BorderoFinanceiro through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoFinanceiro;

import mentor.dao.BaseDAO;

public class BorderoFinanceiroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoFinanceiro.class;
    }
    
}
