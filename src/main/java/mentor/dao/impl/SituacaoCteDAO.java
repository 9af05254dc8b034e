/*
 * Binds the shared BaseDAO operations to the SituacaoCte entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SituacaoCte;

import mentor.dao.BaseDAO;

public class SituacaoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SituacaoCte.class;
    }
    
}
