/*
 * Single member reports BalancaPesagem as the entity class of this DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BalancaPesagem;

import mentor.dao.BaseDAO;

public class BalancaPesagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BalancaPesagem.class;
    }

}
