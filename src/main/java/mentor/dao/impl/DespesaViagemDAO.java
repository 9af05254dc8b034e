package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DespesaViagem;

import mentor.dao.BaseDAO;

public class DespesaViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DespesaViagem.class;
    }

}
