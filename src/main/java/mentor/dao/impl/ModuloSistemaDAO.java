/*
 * Ties BaseDAO's generic operations to ModuloSistema, with no custom queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModuloSistema;

import mentor.dao.BaseDAO;

public class ModuloSistemaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModuloSistema.class;
    }
}
