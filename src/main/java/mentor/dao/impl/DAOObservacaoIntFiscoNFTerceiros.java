/*
 * Supplies ObservacaoIntFiscoNFTerceiros as the entity class that the inherited BaseDAO operations
 * work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoIntFiscoNFTerceiros;

import mentor.dao.BaseDAO;

public class DAOObservacaoIntFiscoNFTerceiros
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoIntFiscoNFTerceiros.class;
    }
}
