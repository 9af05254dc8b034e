/*
 * Supplies ItemPerdaFormFasesProd as the entity class used by the inherited BaseDAO methods.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;

import mentor.dao.BaseDAO;

public class ItemPerdaFormFasesProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPerdaFormFasesProd.class;
    }

}
