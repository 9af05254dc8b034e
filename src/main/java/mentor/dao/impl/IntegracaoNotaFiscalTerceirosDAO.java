/*
 * Binds the IntegracaoNotaFiscalTerceiros entity to BaseDAO by returning its class from
 * getVOClass, and adds no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;

import mentor.dao.BaseDAO;

public class IntegracaoNotaFiscalTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoNotaFiscalTerceiros.class;
    }

}
