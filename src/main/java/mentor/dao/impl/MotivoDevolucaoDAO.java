/*
 * Binds BaseDAO's generic persistence to MotivoDevolucao, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MotivoDevolucao;

import mentor.dao.BaseDAO;

public class MotivoDevolucaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MotivoDevolucao.class;
    }
}
