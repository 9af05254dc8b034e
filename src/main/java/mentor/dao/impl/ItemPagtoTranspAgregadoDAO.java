/*
 * Gives the inherited BaseDAO operations ItemPagtoTranspAgregado as their entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;

import mentor.dao.BaseDAO;

public class ItemPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPagtoTranspAgregado.class;
    }
}
