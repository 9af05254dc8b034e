package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DetImportacaoItem;

import mentor.dao.BaseDAO;

public class DetImportacaoItemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DetImportacaoItem.class;
    }

}
