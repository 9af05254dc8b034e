/*
 * Registers FechamAdiantamentoViagem as the entity that BaseDAO's inherited persistence operations
 * work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;

import mentor.dao.BaseDAO;

public class FechamAdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamAdiantamentoViagem.class;
    }
}
