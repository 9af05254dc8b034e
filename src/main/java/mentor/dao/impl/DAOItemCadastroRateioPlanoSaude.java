/*
 * Ties BaseDAO to the ItemCadastroRateioValorPlanoSaude entity by returning its class from
 * getVOClass, with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;

import mentor.dao.BaseDAO;

public class DAOItemCadastroRateioPlanoSaude extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCadastroRateioValorPlanoSaude.class;
    }

}
