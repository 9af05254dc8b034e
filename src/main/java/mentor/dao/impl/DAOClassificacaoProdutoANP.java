/*
 * Binds BaseDAO to the ClassificacaoProdutoANP entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;

import mentor.dao.BaseDAO;

public class DAOClassificacaoProdutoANP extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoProdutoANP.class;
    }
}
