/*
 * Binds the DAO to the TipoRodadoVeiculo entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;

import mentor.dao.BaseDAO;

public class TipoRodadoVeiculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoRodadoVeiculo.class;
    }

}
