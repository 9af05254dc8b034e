package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioCTe;

import mentor.dao.BaseDAO;

/**
 * Provides the BaseDAO operations for BloqueioCTe by declaring only its value class.
 */
public class DAOBloqueioCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioCTe.class;
    }
}
