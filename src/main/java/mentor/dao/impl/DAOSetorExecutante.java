/*
 * Binds the generic CoreBaseDAO operations to the SetorExecutante entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SetorExecutante;

import mentorcore.dao.CoreBaseDAO;

public class DAOSetorExecutante extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return SetorExecutante.class;
    }
}
