/*
 * Binds BaseDAO to the CategoriaTrabalhador entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;

import mentor.dao.BaseDAO;

public class DAOCategoriaTrabalhador extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CategoriaTrabalhador.class;
    }
}
