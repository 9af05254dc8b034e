/*
 * Ties the inherited CoreBaseDAO behaviour to the IntermediadorComercial entity through
 * getVOClass, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntermediadorComercial;

import mentorcore.dao.CoreBaseDAO;

public class DaoIntermediadorComercial extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return IntermediadorComercial.class;
    }

}
