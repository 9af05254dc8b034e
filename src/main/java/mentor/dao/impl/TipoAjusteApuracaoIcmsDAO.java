/*
 * Supplies TipoAjusteApuracaoIcms as the entity class of this BaseDAO subclass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;

import mentor.dao.BaseDAO;

public class TipoAjusteApuracaoIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoAjusteApuracaoIcms.class;
    }
}
