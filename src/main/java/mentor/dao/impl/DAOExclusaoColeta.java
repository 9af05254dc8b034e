package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ExclusaoColeta;

import mentor.dao.BaseDAO;

/**
 * DAO bound to ExclusaoColeta; only supplies the entity class.
 */
public class DAOExclusaoColeta extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ExclusaoColeta.class;
    }
}
