/*
 * Binds the inherited BaseDAO operations to the NaturezaDeducoesSpedPisCofins entity returned by
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaDeducoesSpedPisCofins;

import mentor.dao.BaseDAO;

public class NaturezaDeducoesSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaDeducoesSpedPisCofins.class;
    }

}
