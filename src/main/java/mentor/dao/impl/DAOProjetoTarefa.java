/*
 * Binds the generic CoreBaseDAO operations to the ProjetoTarefa entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProjetoTarefa;

import mentorcore.dao.CoreBaseDAO;

public class DAOProjetoTarefa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ProjetoTarefa.class;
    }
}
