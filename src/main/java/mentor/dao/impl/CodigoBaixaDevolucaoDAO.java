/*
 * Binds BaseDAO's generic persistence operations to the CodigoBaixaDevolucao entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CodigoBaixaDevolucao;

import mentor.dao.BaseDAO;

public class CodigoBaixaDevolucaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CodigoBaixaDevolucao.class;
    }
}
