/*
 * Reports TipoEmissaoCTe as the BaseDAO entity class, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import mentor.dao.BaseDAO;

public class TipoEmissaoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEmissaoCTe.class;
    }
}
