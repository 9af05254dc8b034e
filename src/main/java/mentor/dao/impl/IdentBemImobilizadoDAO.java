/*
 * Ties the inherited BaseDAO operations to the IdentBemImobilizado entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IdentBemImobilizado;

import mentor.dao.BaseDAO;

public class IdentBemImobilizadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IdentBemImobilizado.class;
    }
}
