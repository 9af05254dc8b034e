/*
 * Registers FechoRelatorio as the entity that BaseDAO's inherited persistence operations work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechoRelatorio;

import mentor.dao.BaseDAO;

public class FechoRelatorioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechoRelatorio.class;
    }
}
