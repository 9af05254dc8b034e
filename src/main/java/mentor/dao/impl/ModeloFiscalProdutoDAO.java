/*
 * Binds BaseDAO's generic persistence to ModeloFiscalProduto, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;

import mentor.dao.BaseDAO;

public class ModeloFiscalProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalProduto.class;
    }
}
