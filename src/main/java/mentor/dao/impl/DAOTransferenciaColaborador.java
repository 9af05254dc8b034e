/*
 * Points BaseDAO at the TransferenciaColaborador entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import mentor.dao.BaseDAO;

public class DAOTransferenciaColaborador extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransferenciaColaborador.class;
    }

}
