/*
 * Binds a BaseDAO subclass to the RotaApoioPessoa entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoioPessoa;

import mentor.dao.BaseDAO;

public class RotaApoioPessoaDAO extends BaseDAO {

    public RotaApoioPessoaDAO() {
    }

    @Override
    public Class getVOClass() {
        return RotaApoioPessoa.class;
    }

}
