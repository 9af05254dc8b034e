/*
 * Binds the shared BaseDAO operations to the ServidorEmail entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ServidorEmail;

import mentor.dao.BaseDAO;

public class ServidorEmailDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ServidorEmail.class;
    }

}
