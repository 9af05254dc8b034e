package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import mentor.dao.BaseDAO;

/**
 * DAO bound to EvtNFeManifestoDest; only supplies the entity class.
 */
public class DAOEvtNFeManifestoDest extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EvtNFeManifestoDest.class;
    }
}
