/*
 * Binds the inherited BaseDAO operations to the ItemMovimentoFolha entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import mentor.dao.BaseDAO;

public class ItemMovimentoFolhaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFolha.class;
    }
}
