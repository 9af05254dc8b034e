/*
 * Binds BaseDAO's generic persistence to CalculoFrete through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CalculoFrete;

import mentor.dao.BaseDAO;

public class CalculoFreteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CalculoFrete.class;
    }
}
