/*
 * Registers FichaTecOSProdLinhaProd as the entity that BaseDAO's inherited persistence operations
 * work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FichaTecOSProdLinhaProd;

import mentor.dao.BaseDAO;

public class FichaTecOSProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FichaTecOSProdLinhaProd.class;
    }
}
