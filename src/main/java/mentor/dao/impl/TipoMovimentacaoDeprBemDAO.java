/*
 * Binds the DAO to the TipoMovimentacaoCiapBem entity class, which is what getVOClass returns
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMovimentacaoCiapBem;

import mentor.dao.BaseDAO;

public class TipoMovimentacaoDeprBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMovimentacaoCiapBem.class;
    }

}
