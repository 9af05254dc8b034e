/*
 * Supplies ItemLocalizacaoProdExp to BaseDAO as its entity class, and the inherited methods do all
 * the work.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemLocalizacaoProdExp;

import mentor.dao.BaseDAO;

public class ItemLocalizacaoProdExpDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemLocalizacaoProdExp.class;
    }
}
