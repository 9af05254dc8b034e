package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;

import mentor.dao.BaseDAO;

/**
 * Binds the IntegracaoBaixaTitulos entity to BaseDAO by returning its class from getVOClass, with
 * no extra queries.
 */
public class IntegracaoBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoBaixaTitulos.class;
    }

}
