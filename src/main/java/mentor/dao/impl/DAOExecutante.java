package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Executante;

import mentorcore.dao.CoreBaseDAO;

/**
 * DAO bound to Executante; only supplies the entity class.
 */
public class DAOExecutante extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Executante.class;
    }

}
