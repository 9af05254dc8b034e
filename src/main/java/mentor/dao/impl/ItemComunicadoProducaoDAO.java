/*
 * Binds the ItemComunicadoProducao entity to BaseDAO by returning its class from getVOClass, with
 * no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import mentor.dao.BaseDAO;

public class ItemComunicadoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemComunicadoProducao.class;
    }

}
