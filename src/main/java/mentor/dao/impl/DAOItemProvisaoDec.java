/*
 * Binds BaseDAO to the ItemProvisaoDec entity through getVOClass and defines no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemProvisaoDec;

import mentor.dao.BaseDAO;

public class DAOItemProvisaoDec extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemProvisaoDec.class;
    }

}
