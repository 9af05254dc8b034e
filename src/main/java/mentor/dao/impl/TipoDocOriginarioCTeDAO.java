/*
 * Supplies TipoDocOriginarioCTe as the entity class for BaseDAO, with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDocOriginarioCTe;

import mentor.dao.BaseDAO;

public class TipoDocOriginarioCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDocOriginarioCTe.class;
    }
}
