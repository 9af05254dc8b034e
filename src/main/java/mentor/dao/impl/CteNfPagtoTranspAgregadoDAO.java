/*
 * Ties the inherited BaseDAO operations to the CteNfPagtoTranspAgregado entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteNfPagtoTranspAgregado;

import mentor.dao.BaseDAO;

public class CteNfPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteNfPagtoTranspAgregado.class;
    }

}
