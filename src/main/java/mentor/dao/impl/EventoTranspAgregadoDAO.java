/*
 * DAO for EventoTranspAgregado; it adds no queries and only supplies its entity class as
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EventoTranspAgregado;

import mentor.dao.BaseDAO;

public class EventoTranspAgregadoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return EventoTranspAgregado.class;
    }

}
