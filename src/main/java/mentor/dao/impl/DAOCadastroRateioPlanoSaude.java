/*
 * Provides the BaseDAO operations for CadastroRateioValorPlanoSaude by declaring only its value
 * class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;

import mentor.dao.BaseDAO;

public class DAOCadastroRateioPlanoSaude extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroRateioValorPlanoSaude.class;
    }

}
