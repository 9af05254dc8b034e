/*
 * Binds the DAO to the TipoMedicamento entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMedicamento;

import mentor.dao.BaseDAO;

public class TipoMedicamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMedicamento.class;
    }

}
