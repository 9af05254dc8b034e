/*
 * Binds the inherited BaseDAO operations to the NaturezaBCCredito entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaBCCredito;

import mentor.dao.BaseDAO;

public class NaturezaBCCreditoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return NaturezaBCCredito.class;
    }
    
}
