/*
 * Declares PerfilSpedFiscal as the entity class this BaseDAO subclass works with.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PerfilSpedFiscal;

import mentor.dao.BaseDAO;

public class PerfilSpedFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PerfilSpedFiscal.class;
    }

}
