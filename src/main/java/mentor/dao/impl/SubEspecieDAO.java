/*
 * Ties BaseDAO to the SubEspecie entity; it defines no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SubEspecie;

import mentor.dao.BaseDAO;

public class SubEspecieDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubEspecie.class;
    }
}
