/*
 * Binds the ItemCotacaoVendas entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import mentor.dao.BaseDAO;

public class ItemCotacaoVendasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCotacaoVendas.class;
    }

}
