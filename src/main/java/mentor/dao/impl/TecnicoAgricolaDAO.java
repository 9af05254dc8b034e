/*
 * Reports TecnicoAgricola as its entity class to BaseDAO, with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import mentor.dao.BaseDAO;

public class TecnicoAgricolaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TecnicoAgricola.class;
    }
}
