/*
 * Supplies TipoEmissaoNFe to BaseDAO through getVOClass, with no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;

import mentor.dao.BaseDAO;

public class TipoEmissaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEmissaoNFe.class;
    }
}
