/*
 * Binds the DAO to the ValorFichaTecOSProdLinhaProd entity class, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdLinhaProd;

import mentor.dao.BaseDAO;

public class ValorFichaTecOSProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ValorFichaTecOSProdLinhaProd.class;
    }

}
