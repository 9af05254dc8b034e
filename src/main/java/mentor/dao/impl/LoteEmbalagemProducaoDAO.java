/*
 * Binds BaseDAO's generic persistence to LoteEmbalagemProducao, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;

import mentor.dao.BaseDAO;

public class LoteEmbalagemProducaoDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return LoteEmbalagemProducao.class;
    }
}
