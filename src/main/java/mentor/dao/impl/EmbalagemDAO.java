/*
 * Ties the inherited BaseDAO behaviour to Embalagem through getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Embalagem;

import mentor.dao.BaseDAO;

public class EmbalagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Embalagem.class;
    }

}
