/*
 * Binds the IndicadorSituacaoEspecial entity to BaseDAO by returning its class from getVOClass,
 * with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorSituacaoEspecial;

import mentor.dao.BaseDAO;

public class IndicadorSituacaoEspecialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorSituacaoEspecial.class;
    }

}
