/*
 * Binds BaseDAO to the IntegracaoProvisaoFerias entity through getVOClass and defines no queries
 * of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoProvisaoFerias;

import mentor.dao.BaseDAO;

public class DAOIntegracaoProvisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoProvisaoFerias.class;
    }

}
