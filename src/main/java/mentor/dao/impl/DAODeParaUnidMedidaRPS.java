/*
 * Targets BaseDAO's generic persistence operations at the DeParaUnidMedidaRPS entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;

import mentor.dao.BaseDAO;

public class DAODeParaUnidMedidaRPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeParaUnidMedidaRPS.class;
    }
}
