/*
 * Reports RacaCor as the entity class of this BaseDAO subclass, which also holds a static TLogger
 * for the class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.BaseDAO;

public class RacaCorDAO
             extends BaseDAO {

    private static final TLogger logger = TLogger.get(RacaCorDAO.class);

    @Override 
    public Class getVOClass() {
        return RacaCor.class;
    }

}
