package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Transportador;

import mentorcore.dao.CoreBaseDAO;

public class DAOTransportador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Transportador.class;
    }
}
