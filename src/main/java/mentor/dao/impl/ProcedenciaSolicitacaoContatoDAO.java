/*
 * Reports ProcedenciaSolicitacaoContato as the entity class of this BaseDAO subclass, with no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;

import mentor.dao.BaseDAO;

public class ProcedenciaSolicitacaoContatoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return ProcedenciaSolicitacaoContato.class;
    }

}
