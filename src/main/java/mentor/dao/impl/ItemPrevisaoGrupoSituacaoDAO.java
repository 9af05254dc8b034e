/*
 * Names ItemPrevisaoGrupoSituacao as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevisaoGrupoSituacao;

import mentor.dao.BaseDAO;

public class ItemPrevisaoGrupoSituacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevisaoGrupoSituacao.class;
    }
}
