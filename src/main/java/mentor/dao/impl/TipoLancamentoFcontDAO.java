/*
 * Binds the DAO to the TipoLancamentoFcont entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoLancamentoFcont;

import mentor.dao.BaseDAO;

public class TipoLancamentoFcontDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoLancamentoFcont.class;
    }

}
