/*
 * Binds the DAO to the TipoLigacaoEnergia entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoLigacaoEnergia;

import mentor.dao.BaseDAO;

public class TipoLigacaoEnergiaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoLigacaoEnergia.class;
    }

}
