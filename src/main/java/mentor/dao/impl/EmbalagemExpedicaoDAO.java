/*
 * Ties the inherited BaseDAO behaviour to the EmbalagemExpedicao entity through getVOClass, adding
 * no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import mentor.dao.BaseDAO;

public class EmbalagemExpedicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemExpedicao.class;
    }

}
