/*
 * Ties the inherited BaseDAO behaviour to the TurnoDeTrabalho entity through getVOClass, adding no
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import mentor.dao.BaseDAO;

public class DAOTurnoDeTrabalho extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TurnoDeTrabalho.class;
    }

}
