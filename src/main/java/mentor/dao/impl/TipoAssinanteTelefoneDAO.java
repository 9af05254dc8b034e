/*
 * Reports TipoAssinanteTelefone as its entity class to BaseDAO and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAssinanteTelefone;

import mentor.dao.BaseDAO;

public class TipoAssinanteTelefoneDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoAssinanteTelefone.class;
    }
}
