/*
 * Binds BaseDAO's generic persistence to Media13oSalarioColaborador, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;

import mentor.dao.BaseDAO;

public class Media13oSalarioColaboradorDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return Media13oSalarioColaborador.class;
    }
}
