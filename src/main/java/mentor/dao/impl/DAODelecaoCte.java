/*
 * Points BaseDAO's generic persistence operations at the DelecaoCte entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DelecaoCte;

import mentor.dao.BaseDAO;

public class DAODelecaoCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DelecaoCte.class;
    }
}
