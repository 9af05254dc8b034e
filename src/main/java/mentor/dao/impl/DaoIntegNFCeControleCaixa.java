/*
 * Ties the inherited BaseDAO behaviour to the IntegNFCeControleCaixa entity through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegNFCeControleCaixa;

import mentor.dao.BaseDAO;

public class DaoIntegNFCeControleCaixa extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegNFCeControleCaixa.class;
    }
}
