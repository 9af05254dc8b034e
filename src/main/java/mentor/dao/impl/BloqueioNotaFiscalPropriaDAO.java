/*
 * Ties BaseDAO's generic persistence to BloqueioNotaFiscalPropria entities through the class that
 * getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;

import mentor.dao.BaseDAO;

public class BloqueioNotaFiscalPropriaDAO extends BaseDAO{
    
    @Override
    public Class getVOClass() {
        return BloqueioNotaFiscalPropria.class;
    }

    
    
}
