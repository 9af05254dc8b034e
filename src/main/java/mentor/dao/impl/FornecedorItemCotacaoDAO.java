/*
 * Registers ItemFornecedorCotacao as the entity that BaseDAO's inherited persistence operations
 * work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFornecedorCotacao;

import mentor.dao.BaseDAO;

public class FornecedorItemCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFornecedorCotacao.class;
    }
}
