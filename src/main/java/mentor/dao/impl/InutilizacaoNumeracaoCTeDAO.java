/*
 * Binds the InutilizacaoNumeracaoCTe entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;

import mentor.dao.BaseDAO;

public class InutilizacaoNumeracaoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InutilizacaoNumeracaoCTe.class;
    }

}
