/*
 * Binds a BaseDAO subclass to the Salario13oColaborador entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Salario13oColaborador;

import mentor.dao.BaseDAO;

public class Salario13oColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Salario13oColaborador.class;
    }
}
