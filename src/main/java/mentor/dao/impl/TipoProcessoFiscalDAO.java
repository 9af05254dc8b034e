/*
 * Binds the DAO to the TipoProcessoFiscal entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoProcessoFiscal;

import mentor.dao.BaseDAO;

public class TipoProcessoFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoProcessoFiscal.class;
    }

}
