/*
 * Binds BaseDAO's generic persistence operations to the CartaoValePedagio entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CartaoValePedagio;

import mentor.dao.BaseDAO;

public class CartaoValePedagioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CartaoValePedagio.class;
    }
}
