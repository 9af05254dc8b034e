/*
 * Binds the generic BaseDAO operations to the EventoColaborador entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EventoColaborador;

import mentor.dao.BaseDAO;

public class EventoColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoColaborador.class;
    }
}
