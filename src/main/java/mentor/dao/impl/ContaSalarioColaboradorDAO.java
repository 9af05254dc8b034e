/*
 * Ties the inherited BaseDAO operations to the ContaSalarioColaborador entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import mentor.dao.BaseDAO;

public class ContaSalarioColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ContaSalarioColaborador.class;
    }
}
