/*
 * Ties BaseDAO's generic operations to the Marca entity only.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Marca;

import mentor.dao.BaseDAO;

public class MarcaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Marca.class;
    }
}
