/*
 * Returns ItemModeloLancBancario from getVOClass so the inherited BaseDAO methods target that
 * entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;

import mentor.dao.BaseDAO;

public class ItemModeloLancBancarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemModeloLancBancario.class;
    }
}
