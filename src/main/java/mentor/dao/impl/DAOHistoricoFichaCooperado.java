/*
 * Ties the generic CoreBaseDAO to the HistoricoFichaCooperado entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.HistoricoFichaCooperado;

import mentorcore.dao.CoreBaseDAO;

public class DAOHistoricoFichaCooperado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return HistoricoFichaCooperado.class;
    }

}
