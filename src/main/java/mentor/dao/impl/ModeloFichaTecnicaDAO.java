/*
 * Binds BaseDAO's generic persistence to ModeloFichaTecnica, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import mentor.dao.BaseDAO;

public class ModeloFichaTecnicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFichaTecnica.class;
    }

}
