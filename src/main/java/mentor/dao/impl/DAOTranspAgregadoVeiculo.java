/*
 * Binds the generic BaseDAO operations to the TranspAgregadoVeiculo entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;

import mentor.dao.BaseDAO;

public class DAOTranspAgregadoVeiculo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TranspAgregadoVeiculo.class;
    }
}
