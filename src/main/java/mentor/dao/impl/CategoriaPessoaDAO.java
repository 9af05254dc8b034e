/*
 * Binds BaseDAO's generic persistence operations to the CategoriaPessoa entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;

import mentor.dao.BaseDAO;

public class CategoriaPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CategoriaPessoa.class;
    }
}
