/*
 * Ties BaseDAO's generic operations to ModeloGNRE, with no custom queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloGNRE;

import mentor.dao.BaseDAO;

public class ModeloGNREDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloGNRE.class;
    }
}
