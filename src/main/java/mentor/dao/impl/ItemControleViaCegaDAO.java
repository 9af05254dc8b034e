/*
 * Binds the ItemControleViaCega entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemControleViaCega;

import mentor.dao.BaseDAO;

public class ItemControleViaCegaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleViaCega.class;
    }

}
