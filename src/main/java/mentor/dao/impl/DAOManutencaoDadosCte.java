/*
 * Binds BaseDAO to the ManutencaoDadosCte entity through getVOClass and defines no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ManutencaoDadosCte;

import mentor.dao.BaseDAO;

public class DAOManutencaoDadosCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ManutencaoDadosCte.class;
    }

}
