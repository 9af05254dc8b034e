/*
 * Binds BaseDAO's generic persistence operations to the ClassificacaoClientes entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;

import mentor.dao.BaseDAO;

public class ClassificacaoClientesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoClientes.class;
    }

}
