/*
 * Ties BaseDAO's generic operations to ModeloEventos, with no custom queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloEventos;

import mentor.dao.BaseDAO;

public class ModeloEventosDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return ModeloEventos.class;
    }

}
