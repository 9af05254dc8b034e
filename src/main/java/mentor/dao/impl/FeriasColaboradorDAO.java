/*
 * Registers FeriasColaborador as the entity that BaseDAO's inherited persistence operations work
 * on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import mentor.dao.BaseDAO;

public class FeriasColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {

        return FeriasColaborador.class;
    }
}
