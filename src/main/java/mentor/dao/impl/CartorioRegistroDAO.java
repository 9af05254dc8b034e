/*
 * Binds BaseDAO's generic persistence operations to the CartorioRegistro entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CartorioRegistro;

import mentor.dao.BaseDAO;

public class CartorioRegistroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CartorioRegistro.class;
    }
}
