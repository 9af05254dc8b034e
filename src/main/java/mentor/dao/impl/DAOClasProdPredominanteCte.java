/*
 * Binds BaseDAO to the ClasProdPredominanteCte entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdPredominanteCte;

import mentor.dao.BaseDAO;

public class DAOClasProdPredominanteCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdPredominanteCte.class;
    }
}
