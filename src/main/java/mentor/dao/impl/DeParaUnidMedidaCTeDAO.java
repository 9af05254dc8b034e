/*
 * Ties the inherited BaseDAO behaviour to the DeParaUnidMedidaCTe entity through getVOClass,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;

import mentor.dao.BaseDAO;

public class DeParaUnidMedidaCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeParaUnidMedidaCTe.class;
    }

}
