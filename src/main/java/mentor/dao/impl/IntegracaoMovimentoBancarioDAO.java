/*
 * Binds the IntegracaoMovimentoBancario entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;

import mentor.dao.BaseDAO;

public class IntegracaoMovimentoBancarioDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return IntegracaoMovimentoBancario.class;
    }

}
