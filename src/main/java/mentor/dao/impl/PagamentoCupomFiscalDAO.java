/*
 * Binds the inherited BaseDAO operations to PagamentoCupomFiscal entities and adds no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PagamentoCupomFiscal;

import mentor.dao.BaseDAO;

public class PagamentoCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PagamentoCupomFiscal.class;
    }

}
