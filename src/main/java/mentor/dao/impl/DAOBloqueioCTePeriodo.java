package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;

import mentorcore.dao.CoreBaseDAO;

/**
 * Provides the inherited CoreBaseDAO operations for BloqueioCTePeriodo and declares only its value
 * class.
 */
public class DAOBloqueioCTePeriodo extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BloqueioCTePeriodo.class;            
    }

}
