/*
 * Binds the inherited BaseDAO operations to NFE through getVOClass and keeps a class-level
 * TLogger.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NFE;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.BaseDAO;

public class NFeDAO extends BaseDAO {

    private static final TLogger logger = TLogger.get(NFeDAO.class);

    @Override
    public Class getVOClass() {
        return NFE.class;
    }
}
