/*
 * Ties the inherited BaseDAO operations to the HomemHora entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.HomemHora;

import mentor.dao.BaseDAO;

public class HomemHoraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return HomemHora.class;
    }
}
