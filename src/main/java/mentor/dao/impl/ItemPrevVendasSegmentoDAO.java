/*
 * Supplies ItemPrevVendasSegmento as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevVendasSegmento;

import mentor.dao.BaseDAO;

public class ItemPrevVendasSegmentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevVendasSegmento.class;
    }
}
