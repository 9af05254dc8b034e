/*
 * Gives BaseDAO's generic persistence operations the CreditoDebitoValorTouch entity class as their
 * target type.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CreditoDebitoValorTouch;

import mentor.dao.BaseDAO;

public class DAOCreditoValorTouch extends BaseDAO{

    @Override
    public Class getVOClass() {
        return CreditoDebitoValorTouch.class;
    }
    
}
