/*
 * Binds the generic BaseDAO operations to the TipoAdmissaoCaged entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAdmissaoCaged;

import mentor.dao.BaseDAO;

public class DAOTipoAdmissaoCaged extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoAdmissaoCaged.class;
    }

}
