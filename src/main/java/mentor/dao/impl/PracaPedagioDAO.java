/*
 * Binds this DAO to the PracaPedagio entity by overriding BaseDAO's getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PracaPedagio;

import mentor.dao.BaseDAO;

public class PracaPedagioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PracaPedagio.class;
    }
}
