/*
 * Ties BaseDAO to the IntegracaoImpostoFolhaPagamento entity by returning its class from
 * getVOClass, with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;

import mentor.dao.BaseDAO;

public class DAOIntegracaoImpostoFolhaPagamento extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoImpostoFolhaPagamento.class;
    }

}
