/*
 * Binds BaseDAO's generic persistence to the CartaCorrecao entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CartaCorrecao;

import mentor.dao.BaseDAO;

public class CartaCorrecaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CartaCorrecao.class;
    }
}
