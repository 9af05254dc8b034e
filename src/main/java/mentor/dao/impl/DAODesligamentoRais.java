/*
 * Targets BaseDAO's generic persistence operations at the DesligamentoRais entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DesligamentoRais;

import mentor.dao.BaseDAO;

public class DAODesligamentoRais extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DesligamentoRais.class;
    }
}
