/*
 * Ties the inherited BaseDAO operations to the IndicadorNaturezaPessoaJuridica entity and adds no
 * further queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;

import mentor.dao.BaseDAO;

public class IndicadorNaturezaPessoaJuridicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorNaturezaPessoaJuridica.class;
    }
}
