/*
 * Reports PrevVendasProduto as the entity class of this BaseDAO subclass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasProduto;

import mentor.dao.BaseDAO;

public class PrevVendasProdutoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasProduto.class;
    }

}
