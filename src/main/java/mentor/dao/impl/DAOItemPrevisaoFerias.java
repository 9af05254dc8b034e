/*
 * Binds BaseDAO to the ItemPrevisaoFerias entity through getVOClass and defines no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;

import mentor.dao.BaseDAO;

public class DAOItemPrevisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevisaoFerias.class;
    }

}
