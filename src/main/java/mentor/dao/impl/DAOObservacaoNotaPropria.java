/*
 * Makes the inherited BaseDAO operations target the ObservacaoNotaPropria entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;

import mentor.dao.BaseDAO;

public class DAOObservacaoNotaPropria
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoNotaPropria.class;
    }
}
