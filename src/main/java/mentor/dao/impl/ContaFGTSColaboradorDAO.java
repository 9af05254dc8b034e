/*
 * Ties the inherited BaseDAO operations to the ContaFGTSColaborador entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContaFGTSColaborador;

import mentor.dao.BaseDAO;

public class ContaFGTSColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ContaFGTSColaborador.class;
    }

}
