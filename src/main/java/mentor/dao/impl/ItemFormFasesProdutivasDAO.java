/*
 * Supplies ItemFormFasesProdutivas as the entity class for the inherited BaseDAO operations,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;

import mentor.dao.BaseDAO;

public class ItemFormFasesProdutivasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFormFasesProdutivas.class;
    }

}
