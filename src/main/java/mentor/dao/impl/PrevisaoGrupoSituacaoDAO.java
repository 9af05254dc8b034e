/*
 * Reports PrevisaoGrupoSituacao as the entity class of this BaseDAO subclass, with no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevisaoGrupoSituacao;

import mentor.dao.BaseDAO;

public class PrevisaoGrupoSituacaoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return PrevisaoGrupoSituacao.class;
    }

}
