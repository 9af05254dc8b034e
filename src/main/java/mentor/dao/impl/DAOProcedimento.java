/*
 * Binds the generic CoreBaseDAO operations to the Procedimento entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Procedimento;

import mentorcore.dao.CoreBaseDAO;

public class DAOProcedimento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Procedimento.class;
    }
}
