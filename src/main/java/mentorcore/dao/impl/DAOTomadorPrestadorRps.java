package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import mentorcore.dao.CoreBaseDAO;

public class DAOTomadorPrestadorRps extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TomadorPrestadorRps.class;
    }
}
