/*
 * Binds the inherited BaseDAO operations to the ItemPrevVendasRegiao entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevVendasRegiao;

import mentor.dao.BaseDAO;

public class ItemPrevVendasRegiaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevVendasRegiao.class;
    }
}
