/*
 * Points BaseDAO at the RegimeEspecialTributacaoRPS entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;

import mentor.dao.BaseDAO;

public class DAORegimeEspecialTributacaoRPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RegimeEspecialTributacaoRPS.class;
    }

}
