package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DpecNFe;

import mentor.dao.BaseDAO;

public class DpecNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DpecNFe.class;
    }

}
