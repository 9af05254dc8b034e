/*
 * Binds the CoreBaseDAO generic persistence operations to the PlanoManutencaoAtivo entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import mentorcore.dao.CoreBaseDAO;

public class DAOPlanoManutencaoAtivo
        extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoManutencaoAtivo.class;
    }
}
