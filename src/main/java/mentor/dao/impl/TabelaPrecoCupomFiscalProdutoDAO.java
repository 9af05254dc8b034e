/*
 * Points BaseDAO at TabelaPrecoCupomFiscalProduto; getVOClass is its only member.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass(){
        return TabelaPrecoCupomFiscalProduto.class;
    }

}
