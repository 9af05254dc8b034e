/*
 * Binds BaseDAO's generic save and query operations to the ClassificacaoRepresentantes entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;

import mentor.dao.BaseDAO;

public class ClassificacaoRepresentantesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoRepresentantes.class;
    }

}
