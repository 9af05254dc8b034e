/*
 * Binds BaseDAO to the ItemAlocadorTomadorServico entity through getVOClass and defines no queries
 * of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;

import mentor.dao.BaseDAO;

public class DAOItemAlocadorTomadorServico extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemAlocadorTomadorServico.class;
    }

}
