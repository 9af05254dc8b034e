/*
 * Names ItemPreVendaCupomFiscal as the entity for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPreVendaCupomFiscal;

import mentor.dao.BaseDAO;

public class ItemPreVendaCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPreVendaCupomFiscal.class;
    }
}
