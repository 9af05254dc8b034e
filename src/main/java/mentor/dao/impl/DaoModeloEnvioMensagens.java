/*
 * Ties the inherited CoreBaseDAO behaviour to the ModeloEnvioMensagens entity through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;

import mentorcore.dao.CoreBaseDAO;

public class DaoModeloEnvioMensagens extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloEnvioMensagens.class;
    }

}
