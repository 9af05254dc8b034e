/*
 * Ties the inherited CoreBaseDAO behaviour to the ParametrizacaoCtbRPS entity through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRPS;

import mentorcore.dao.CoreBaseDAO;

public class DaoParametrizacaoCtbRPS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ParametrizacaoCtbRPS.class;
    }

}
