/*
 * Supplies TabelaPrecoCupomFiscalFormasPag as the entity class for BaseDAO, with no extra queries
 * of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalFormasPag;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalFormasPagDAO extends BaseDAO {

    @Override
    public Class getVOClass(){
        return TabelaPrecoCupomFiscalFormasPag.class;
    }

}
