/*
 * Supplies ItemObrigIcmsRecolher as the entity class for inherited BaseDAO persistence.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;

import mentor.dao.BaseDAO;

public class ItemObrigIcmsRecolherDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemObrigIcmsRecolher.class;
    }
}
