/*
 * Reports PrevVendasSegmento as the entity class of this BaseDAO subclass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasSegmento;

import mentor.dao.BaseDAO;

public class PrevVendasSegmentoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevVendasSegmento.class;
    }

}
