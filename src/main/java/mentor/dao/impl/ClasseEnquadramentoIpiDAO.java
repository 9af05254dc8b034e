/*
 * Binds BaseDAO's generic save and query operations to the ClasseEnquadramentoIPI entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;

import mentor.dao.BaseDAO;

public class ClasseEnquadramentoIpiDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasseEnquadramentoIPI.class;
    }
}
