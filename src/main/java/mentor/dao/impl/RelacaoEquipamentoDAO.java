/*
 * Reports RelacaoEquipamento as the entity class of this BaseDAO subclass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RelacaoEquipamento;

import mentor.dao.BaseDAO;

public class RelacaoEquipamentoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RelacaoEquipamento.class;
    }

}
