/*
 * Binds the InstituicaoEnsino entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InstituicaoEnsino;

import mentor.dao.BaseDAO;

public class InstituicaoEnsinoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InstituicaoEnsino.class;
    }

}
