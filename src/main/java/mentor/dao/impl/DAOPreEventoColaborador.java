/*
 * Binds the generic BaseDAO persistence operations to the PreEventoColaborador entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PreEventoColaborador;

import mentor.dao.BaseDAO;

public class DAOPreEventoColaborador
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreEventoColaborador.class;
    }
}
