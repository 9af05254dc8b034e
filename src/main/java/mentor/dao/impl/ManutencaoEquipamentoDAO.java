/*
 * Binds BaseDAO's generic persistence to ManutencaoEquipamento, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ManutencaoEquipamento;

import mentor.dao.BaseDAO;

public class ManutencaoEquipamentoDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return ManutencaoEquipamento.class;
    }
}
