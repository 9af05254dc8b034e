package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import mentor.dao.BaseDAO;

/**
 * Title: DAO para a classe FaseProdutiva Description: DAO Comum Todos os
 * métodos de bance de dados.
 *
 */
public class EtapaProdutivaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaseProdutiva.class;
    }
}
