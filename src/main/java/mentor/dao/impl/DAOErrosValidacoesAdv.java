package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ErrosValidacoesAdv;

import mentor.dao.BaseDAO;

/**
 * DAO bound to ErrosValidacoesAdv; only supplies the entity class.
 */
public class DAOErrosValidacoesAdv extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ErrosValidacoesAdv.class;
    }

}
