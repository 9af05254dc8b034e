/*
 * Binds BaseDAO's generic persistence operations to the ClassificacaoProdutos entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;

import mentor.dao.BaseDAO;

public class ClassificacaoProdutosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoProdutos.class;
    }

}
