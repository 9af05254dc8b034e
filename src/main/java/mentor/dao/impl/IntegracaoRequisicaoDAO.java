/*
 * Binds the IntegracaoRequisicao entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;

import mentor.dao.BaseDAO;

public class IntegracaoRequisicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoRequisicao.class;
    }

}
