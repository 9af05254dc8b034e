/*
 * Points the inherited BaseDAO operations at the ItemFechamentoOS entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFechamentoOS;

import mentor.dao.BaseDAO;

public class ItemFechamentoOSDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFechamentoOS.class;
    }
}
