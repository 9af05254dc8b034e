/*
 * Binds the DAO to the TipoSalario entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoSalario;

import mentor.dao.BaseDAO;

public class TipoSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoSalario.class;
    }

}
