/*
 * Ties BaseDAO's generic persistence to BloqueioMovFolhas by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioMovFolhas;

import mentor.dao.BaseDAO;

public class BloqueioMovimentoFolhaDAO extends BaseDAO{
    
    @Override
    public Class getVOClass() {
        return BloqueioMovFolhas.class;
    }

    
    
}
