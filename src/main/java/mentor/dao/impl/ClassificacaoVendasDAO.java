/*
 * Binds BaseDAO's generic persistence operations to the ClassificacaoVendas entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;

import mentor.dao.BaseDAO;

public class ClassificacaoVendasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoVendas.class;
    }

}
