/*
 * Ties the CoreBaseDAO generic data access to the ModulosSistemaSub entity class through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModulosSistemaSub;

import mentorcore.dao.CoreBaseDAO;

public class DAOModulosSistemaSub extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModulosSistemaSub.class;
    }
}
