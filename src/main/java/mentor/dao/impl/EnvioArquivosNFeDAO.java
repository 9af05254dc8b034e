/*
 * Binds the generic BaseDAO operations to the EnvioArquivosNFe entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EnvioArquivosNFe;

import mentor.dao.BaseDAO;

public class EnvioArquivosNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EnvioArquivosNFe.class;
    }
}
