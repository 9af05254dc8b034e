/*
 * Binds BaseDAO to the ItemMovimentoRescisao entity through getVOClass and defines no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import mentor.dao.BaseDAO;

public class DAOItemMovimentoRescisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoRescisao.class;
    }

}
