package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;

import mentor.dao.BaseDAO;

/**
 * Classe responsável pela rotina de Bloqueio da alteração de estoque
 */
public class DAOBloqueioAlteracaoEstoque extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioAlteracaoEstoque.class;
    }

}
