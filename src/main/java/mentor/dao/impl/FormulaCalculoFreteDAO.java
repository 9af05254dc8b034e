/*
 * Registers FormulaCalculoFrete as the entity that BaseDAO's inherited persistence operations work
 * on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;

import mentor.dao.BaseDAO;

public class FormulaCalculoFreteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormulaCalculoFrete.class;
    }
}
