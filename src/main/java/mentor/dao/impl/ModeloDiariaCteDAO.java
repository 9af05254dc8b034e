/*
 * Maps BaseDAO's generic operations onto ModeloDiariasCte, the entity this DAO serves.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloDiariasCte;

import mentor.dao.BaseDAO;

public class ModeloDiariaCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloDiariasCte.class;
    }
}
