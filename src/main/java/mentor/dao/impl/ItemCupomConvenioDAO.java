/*
 * Binds the ItemCupomConvenio entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCupomConvenio;

import mentor.dao.BaseDAO;

public class ItemCupomConvenioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCupomConvenio.class;
    }

}
