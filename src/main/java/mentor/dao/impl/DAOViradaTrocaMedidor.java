/*
 * Ties the inherited CoreBaseDAO behaviour, not BaseDAO, to ViradaTrocaMedidor through getVOClass,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import mentorcore.dao.CoreBaseDAO;

public class DAOViradaTrocaMedidor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ViradaTrocaMedidor.class;
    }

}
