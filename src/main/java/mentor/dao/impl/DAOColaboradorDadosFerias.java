/*
 * Binds BaseDAO to the ColaboradorDadosFerias entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;

import mentor.dao.BaseDAO;

public class DAOColaboradorDadosFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ColaboradorDadosFerias.class;
    }

}
