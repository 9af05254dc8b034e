/*
 * Makes the inherited BaseDAO operations target the ObservacaoNotaTerceiros entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoNotaTerceiros;

import mentor.dao.BaseDAO;

public class DAOObservacaoNotaTerceiros
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoNotaTerceiros.class;
    }
}
