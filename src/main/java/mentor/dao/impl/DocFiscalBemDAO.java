package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DocFiscalBem;

import mentor.dao.BaseDAO;

public class DocFiscalBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DocFiscalBem.class;
    }

}
