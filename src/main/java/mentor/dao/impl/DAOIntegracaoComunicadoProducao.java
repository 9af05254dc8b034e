/*
 * Binds the BaseDAO machinery to the IntegracaoComunicadoProducao entity through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;

import mentor.dao.BaseDAO;

public class DAOIntegracaoComunicadoProducao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoComunicadoProducao.class;
    }

}
