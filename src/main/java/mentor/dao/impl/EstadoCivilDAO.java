package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EstadoCivil;

import mentor.dao.BaseDAO;

/**
 * Title: DAO para a classe EstadoCivil Description: DAO Comum Todos os métodos
 * de bance de dados.
 *
 */
public class EstadoCivilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EstadoCivil.class;
    }
}
