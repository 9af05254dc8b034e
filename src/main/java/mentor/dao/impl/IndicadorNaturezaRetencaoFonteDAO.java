/*
 * Ties the inherited BaseDAO operations to the IndicadorNaturezaRetencaoFonte entity and adds no
 * further queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorNaturezaRetencaoFonte;

import mentor.dao.BaseDAO;

public class IndicadorNaturezaRetencaoFonteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorNaturezaRetencaoFonte.class;
    }
}
