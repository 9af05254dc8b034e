/*
 * Binds BaseDAO to the IntegracaoProvisaoDec entity through getVOClass and defines no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;

import mentor.dao.BaseDAO;

public class DAOIntegracaoProvisaoDec extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoProvisaoDec.class;
    }

}
