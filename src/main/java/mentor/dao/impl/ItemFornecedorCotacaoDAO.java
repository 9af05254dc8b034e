/*
 * Ties BaseDAO's generic persistence to the ItemFornecedorCotacao entity and adds no custom
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFornecedorCotacao;

import mentor.dao.BaseDAO;

public class ItemFornecedorCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFornecedorCotacao.class;
    }

}
