/*
 * Ties the inherited CoreBaseDAO behaviour to the TipoItemTabPrecoProd entity through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoItemTabPrecoProd;

import mentorcore.dao.CoreBaseDAO;

public class DaoTipoItemTabPrecoProd extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoItemTabPrecoProd.class;
    }

}
