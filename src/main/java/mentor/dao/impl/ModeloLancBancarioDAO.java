/*
 * Binds BaseDAO's generic persistence to ModeloLancBancario, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import mentor.dao.BaseDAO;

public class ModeloLancBancarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloLancBancario.class;
    }
}
