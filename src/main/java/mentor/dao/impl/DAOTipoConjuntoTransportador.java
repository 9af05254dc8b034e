/*
 * Points BaseDAO at the TipoConjuntoTransportador entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;

import mentor.dao.BaseDAO;

public class DAOTipoConjuntoTransportador extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoConjuntoTransportador.class;
    }
}
