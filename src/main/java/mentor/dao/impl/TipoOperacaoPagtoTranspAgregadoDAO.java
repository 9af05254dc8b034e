/*
 * Binds the DAO to the TipoOperacaoPagtoTranspAgregado entity by returning that class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;

import mentor.dao.BaseDAO;

public class TipoOperacaoPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoOperacaoPagtoTranspAgregado.class;
    }

}
