/*
 * Binds the ItemCartaCorrecao entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCartaCorrecao;

import mentor.dao.BaseDAO;

public class ItemCartaCorrecaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCartaCorrecao.class;
    }

}
