/*
 * Returns ItemPrevVendasClassRep from getVOClass so the inherited BaseDAO calls target it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;

import mentor.dao.BaseDAO;

public class ItemPrevVendasClassRepDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevVendasClassRep.class;
    }

}
