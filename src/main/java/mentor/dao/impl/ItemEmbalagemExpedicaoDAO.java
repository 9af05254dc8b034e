/*
 * Binds the generic BaseDAO operations to the ItemEmbalagemExpedicao entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import mentor.dao.BaseDAO;

public class ItemEmbalagemExpedicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemEmbalagemExpedicao.class;
    }
}
