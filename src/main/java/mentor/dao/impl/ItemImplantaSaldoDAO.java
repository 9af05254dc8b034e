/*
 * Registers ItemImplantaSaldo as the entity class behind the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;

import mentor.dao.BaseDAO;

public class ItemImplantaSaldoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemImplantaSaldo.class;
    }
}
