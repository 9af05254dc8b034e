/*
 * Binds BaseDAO to the TabelaPrecoCupomFiscal entity via getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalDAO extends BaseDAO{

    @Override
    public Class getVOClass(){
        return TabelaPrecoCupomFiscal.class;
    }

}
