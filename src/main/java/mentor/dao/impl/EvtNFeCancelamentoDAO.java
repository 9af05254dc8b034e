/*
 * DAO for EvtNFeCancelamento; it adds no queries and only supplies its entity class as getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;

import mentor.dao.BaseDAO;

public class EvtNFeCancelamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EvtNFeCancelamento.class;
    }
}
