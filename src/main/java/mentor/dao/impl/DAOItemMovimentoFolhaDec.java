/*
 * Binds BaseDAO to the ItemMovimentoFolhaDec entity through getVOClass and defines no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;

import mentor.dao.BaseDAO;

public class DAOItemMovimentoFolhaDec extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFolhaDec.class;
    }

}
