package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AutorizacaoRetirada;

import mentorcore.dao.CoreBaseDAO;

/**
 * Provides the inherited CoreBaseDAO operations for AutorizacaoRetirada and declares only its
 * value class.
 */
public class DAOAutorizacaoRetirada extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AutorizacaoRetirada.class;
    }
}
