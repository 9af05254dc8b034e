/*
 * Binds the IntegracaoNotaFiscalPropria entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;

import mentor.dao.BaseDAO;

public class IntegracaoNotaFiscalPropriaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoNotaFiscalPropria.class;
    }

}
