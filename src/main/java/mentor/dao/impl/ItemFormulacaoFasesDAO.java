/*
 * Maps the inherited BaseDAO operations onto the ItemFormulacaoFases entity, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;

import mentor.dao.BaseDAO;

public class ItemFormulacaoFasesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFormulacaoFases.class;
    }

}
