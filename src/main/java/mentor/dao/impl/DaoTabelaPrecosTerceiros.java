/*
 * Ties the inherited BaseDAO behaviour to the TabelaPrecosTerceiros entity through getVOClass,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecosTerceiros;

import mentor.dao.BaseDAO;

public class DaoTabelaPrecosTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaPrecosTerceiros.class;
    }
}
