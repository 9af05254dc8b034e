/*
 * Binds the inherited BaseDAO operations to PagamentoPreVendaCupomFiscal entities and adds no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PagamentoPreVendaCupomFiscal;

import mentor.dao.BaseDAO;

public class PagamentoPreVendaCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PagamentoPreVendaCupomFiscal.class;
    }

}
