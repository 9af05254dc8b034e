/*
 * Targets BaseDAO's generic persistence operations at the DadosTransNfPropria entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DadosTransNfPropria;

import mentor.dao.BaseDAO;

public class DAODadosTransNfPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DadosTransNfPropria.class;
    }
}
