package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;

import mentor.dao.BaseDAO;

/**
 * DAO bound to ExclusaoNotaPropria; only supplies the entity class.
 */
public class DAOExclusaoNotaPropria extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ExclusaoNotaPropria.class;
    }
}
