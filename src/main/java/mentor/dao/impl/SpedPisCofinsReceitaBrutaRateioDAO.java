/*
 * Ties BaseDAO to the SpedPisCofinsReceitaBrutaRateio entity through getVOClass and adds no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SpedPisCofinsReceitaBrutaRateio;

import mentor.dao.BaseDAO;

public class SpedPisCofinsReceitaBrutaRateioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SpedPisCofinsReceitaBrutaRateio.class;
    }

}
