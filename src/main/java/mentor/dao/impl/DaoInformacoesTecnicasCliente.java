/*
 * Ties the inherited CoreBaseDAO behaviour to the InformacoesTecnicasCliente entity through
 * getVOClass, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InformacoesTecnicasCliente;

import mentorcore.dao.CoreBaseDAO;

public class DaoInformacoesTecnicasCliente extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return InformacoesTecnicasCliente.class;
    }

}
