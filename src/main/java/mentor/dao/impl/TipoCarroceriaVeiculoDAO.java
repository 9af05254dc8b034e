package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;

import mentor.dao.BaseDAO;

/**
 * Reports TipoCarroceriaVeiculo as the entity class for BaseDAO, adding no queries.
 */
public class TipoCarroceriaVeiculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCarroceriaVeiculo.class;
    }
}
