/*
 * Binds the DAO to the TipoFerias entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoFerias;

import mentor.dao.BaseDAO;

public class TipoFeriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoFerias.class;
    }

}
