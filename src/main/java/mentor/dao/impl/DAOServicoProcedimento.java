/*
 * Points CoreBaseDAO at the ServicoProcedimento entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import mentorcore.dao.CoreBaseDAO;

public class DAOServicoProcedimento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ServicoProcedimento.class;
    }
}
