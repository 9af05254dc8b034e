/*
 * Makes BaseDAO's inherited persistence calls work on the ItemModeloEventos entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemModeloEventos;

import mentor.dao.BaseDAO;

public class ItemModeloEventosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemModeloEventos.class;
    }

}
