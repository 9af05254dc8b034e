/*
 * Ties the inherited CoreBaseDAO behaviour to the FunilVendas entity through getVOClass, adding no
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FunilVendas;

import mentorcore.dao.CoreBaseDAO;

public class DaoFunilVendas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FunilVendas.class;
    }

}
