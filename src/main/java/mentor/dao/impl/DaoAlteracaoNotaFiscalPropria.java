/*
 * Ties the inherited CoreBaseDAO behaviour to the AlteracaoNotaFiscalPropria entity through
 * getVOClass, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AlteracaoNotaFiscalPropria;

import mentorcore.dao.CoreBaseDAO;

public class DaoAlteracaoNotaFiscalPropria extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AlteracaoNotaFiscalPropria.class;
    }

}
