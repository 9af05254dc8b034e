/*
 * Ties the inherited BaseDAO behaviour to the ClassificacaoProjeto entity through getVOClass,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;

import mentor.dao.BaseDAO;

public class DaoClassificacaoProjeto extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoProjeto.class;
    }
}
