/*
 * Binds BaseDAO's generic persistence to ClienteFaturamento; the annotation only silences
 * static-access warnings.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteFaturamento;

import mentor.dao.BaseDAO;

@SuppressWarnings("static-access")
public class ClienteFaturamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClienteFaturamento.class;
    }
}
