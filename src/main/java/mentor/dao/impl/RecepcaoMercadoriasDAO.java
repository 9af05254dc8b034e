/*
 * Reports RecepcaoMercadorias as the entity class of this BaseDAO subclass and keeps a static
 * TLogger for the class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.BaseDAO;

public class RecepcaoMercadoriasDAO
             extends BaseDAO {

    private static final TLogger logger = TLogger.get(RecepcaoMercadoriasDAO.class);

    @Override 
    public Class getVOClass() {
        return RecepcaoMercadorias.class;
    }

}
