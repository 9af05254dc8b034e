/*
 * Binds the inherited BaseDAO operations to the NaturezaOperacaoRps entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;

import mentor.dao.BaseDAO;

public class NaturezaOperacaoRpsDAO extends BaseDAO  {

    @Override
    public Class getVOClass() {
        return NaturezaOperacaoRps.class;
    }
}
