/*
 * Ties the inherited BaseDAO behaviour to the CategoriaProduto entity through getVOClass, adding
 * no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaProduto;

import mentor.dao.BaseDAO;

public class DaoCategoriaProduto extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CategoriaProduto.class;
    }

}
