/*
 * Binds BaseDAO to the ItemMovimentoFerias entity through getVOClass and defines no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;

import mentor.dao.BaseDAO;

public class DAOItemMovimentoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFerias.class;
    }

}
