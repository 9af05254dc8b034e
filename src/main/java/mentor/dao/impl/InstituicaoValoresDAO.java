/*
 * Binds the InstituicaoValores entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InstituicaoValores;

import mentor.dao.BaseDAO;

public class InstituicaoValoresDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InstituicaoValores.class;
    }

}
