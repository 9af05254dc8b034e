/*
 * Binds the shared BaseDAO operations to the ServicoManutencao entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ServicoManutencao;

import mentor.dao.BaseDAO;

public class ServicoManutencaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ServicoManutencao.class;
    }
    
}
