package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DiasGozoFerias;

import mentor.dao.BaseDAO;

public class DiasGozoFeriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DiasGozoFerias.class;
    }

}
