/*
 * Binds BaseDAO's generic persistence to ModeloDocFiscal, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import mentor.dao.BaseDAO;

public class ModeloDocFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloDocFiscal.class;
    }
}
