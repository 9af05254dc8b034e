/*
 * Gives BaseDAO its entity class, ItemEmbalagemProducao, for the inherited persistence calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;

import mentor.dao.BaseDAO;

public class ItemEmbalagemProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEmbalagemProducao.class;
    }
}
