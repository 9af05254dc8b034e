/*
 * Binds the generic BaseDAO operations to the TipoOperacaoCte entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoOperacaoCte;

import mentor.dao.BaseDAO;

public class DAOTipoOperacaoCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoOperacaoCte.class;
    }

}
