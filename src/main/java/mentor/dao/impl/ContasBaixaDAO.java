/*
 * Makes ContasBaixa the entity handled by the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContasBaixa;

import mentor.dao.BaseDAO;

public class ContasBaixaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ContasBaixa.class;
    }
}
